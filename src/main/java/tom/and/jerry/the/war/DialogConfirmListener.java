/*
 * Positive-button handler for the exit confirmation dialog; pressing it calls GameControl.exit()
 * whatever dialog or button index is passed.
 */
package tom.and.jerry.the.war;

import app.game.GameControl;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener{
	final ExitConfirmListener owner;
	DialogConfirmListener(ExitConfirmListener owner){
		this.owner=owner;
	}
    @Override
    public void onClick(DialogInterface dialog, int which){
     GameControl.exit();
    }
}
