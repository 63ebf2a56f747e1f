/*
 * Registers an ARouter provider at "/ai/provider_dialog" that opens the assistant dialog over the
 * activity AppManager reports as current. The no-argument showDialog delegates with a null
 * listener, and init does nothing.
 */
package com.selvizo.ai;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.inject.AiDialogProvider;
import com.selvizo.common.inject.SimpleSpeechListener;
import com.selvizo.common.utils.AppManager;
import com.socks.library.KLog;

@Route(path = "/ai/provider_dialog")
public class AiDialogProviderImpl implements AiDialogProvider {
	@Override
	public void init(Context context) {

	}

	@Override
	public void showDialog() {
		KLog.d("trump ai aiDialogService show");
		showDialog(null);
	}

	@Override
	public void showDialog(SimpleSpeechListener speechListener) {
		KLog.d("trump ai aiDialogService show2");
		Activity activity = AppManager.getAppManager().currentActivity();
		// Nothing is shown when there is no current activity or it is finishing, because the
		// dialog needs a live window to attach to.
		if (activity != null && !activity.isFinishing()) {
			AiHelperDialog dialog = new AiHelperDialog(activity, speechListener);
			dialog.show();
		}
	}

}
