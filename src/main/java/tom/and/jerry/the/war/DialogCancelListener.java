/*
 * Negative-button handler for the exit confirmation dialog; it cancels the dialog and does nothing
 * else.
 */
package tom.and.jerry.the.war;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final ExitConfirmListener owner;
	DialogCancelListener(ExitConfirmListener owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
