/*
 * Runnable posted by BottomDialog.dismiss that closes the dialog through dismissNow.
 */
package com.gf.app.base;

class DismissTask implements Runnable
{
	final BottomDialog dialog;

	DismissTask(BottomDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		dialog.dismissNow();
	}
}
