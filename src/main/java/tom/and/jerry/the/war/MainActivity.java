/*
 * Game activity that adds a bottom-centred banner ad to the layout, opens the HomeScreen when the
 * game starts and registers the exit confirmation listener. On each back press it also requests an
 * interstitial ad and shows it once it has loaded. Exceptions from the ad setup are caught and
 * dropped, so they do not reach the caller.
 */
package tom.and.jerry.the.war;

import app.game.GameActivity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import tom.and.jerry.screen.HomeScreen;

public class MainActivity extends GameActivity{
    /**
     * Built once and shared by the banner and every interstitial load; the emulator is registered
     * as a test device.
     */
    private static final AdRequest adRequest = new AdRequest.Builder()
    .addTestDevice (AdRequest.DEVICE_ID_EMULATOR)
    .addTestDevice ("YOUR_TEST_DEVICE_ID")
    .build ();
    private InterstitialAd interstitial;

    @Override
    public void customizeLayout(RelativeLayout layout) {
        super.customizeLayout( layout );
        try {
            AdView adView = new AdView ( this );
            adView.setAdSize( AdSize.BANNER );
            adView.setAdUnitId ( "YOUR_BANNER_AD_UNIT_ID" );
            adView.loadAd ( adRequest );
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lp.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE );
            layout.addView ( adView, lp );
        }
        catch (Exception exc){

        }
    }
	@Override
	public void startGame() {
        try {
            new HomeScreen().resetChildren();
        } catch ( Exception exc ) {
        }
		// Runs even when HomeScreen construction throws, because that exception is swallowed
		// above.
		this.setDocumentListener(new ExitConfirmListener(this));
	}
    @Override
    public void onBackPressed() {

        // The framework's back handling runs first, before the interstitial is requested.
        super.onBackPressed ();

        try {
            // Create an ad.
            interstitial = new InterstitialAd ( this );
            interstitial.setAdUnitId ( "YOUR_INTERSTITIAL_AD_UNIT_ID" );
            // Loading is asynchronous, so the ad is shown when it has loaded.
            interstitial.setAdListener ( new AdListener () {
                @Override
                public void onAdLoaded () {
                    interstitial.show ();
                }
            } );
            // Begin loading your interstitial.
            interstitial.loadAd ( adRequest );

            // Shows the ad if it already reports loaded right after loadAd; otherwise onAdLoaded
            // shows it later.
            if (interstitial.isLoaded ()) {
                interstitial.show ();
            }
        } catch (Exception e){
        }
    }
}
