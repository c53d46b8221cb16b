/*
 * Document listener registered by MainActivity; each attach callback builds and shows an
 * AlertDialog asking to exit, with Yes bound to DialogConfirmListener and No bound to
 * DialogCancelListener.
 */
package tom.and.jerry.the.war;

import app.game.Document;
import app.game.listener.DocumentListener;

import android.app.AlertDialog;

class ExitConfirmListener implements DocumentListener{
	final MainActivity activity;
	ExitConfirmListener(MainActivity activity) {
		this.activity=activity;
	}
	@Override
	public void attach(Document document) {
	      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
	      alertDialogBuilder.setMessage("Are you sure you want to exit?").setPositiveButton("Yes", new DialogConfirmListener(this)).setNegativeButton("No", new DialogCancelListener(this));
	      alertDialogBuilder.show();
    }
}
