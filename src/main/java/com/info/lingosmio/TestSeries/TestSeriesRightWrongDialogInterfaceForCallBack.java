/*
 * Lets the dialog's host react when the Close button is pressed.
 */
package com.info.lingosmio.TestSeries;

interface TestSeriesRightWrongDialogInterfaceForCallBack {
	void dialogOkbtnCallBackMethod();
}
