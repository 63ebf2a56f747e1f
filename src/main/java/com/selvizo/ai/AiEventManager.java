/*
 * Wraps the Baidu speech SDK's recognition ("asr") and wake-up ("wp") event managers behind a
 * lazily created process-wide singleton. Start and stop calls build a JSON parameter map and send
 * it as an event. Each manager is created on first use and registers this object as its listener.
 * onEvent then parses the SDK's JSON callbacks and forwards progress, results, volume, empty input
 * and errors to the single SpeechListener, while a successful wake-up opens the assistant dialog
 * on the current activity.
 */
package com.selvizo.ai;

import android.app.Activity;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.selvizo.ai.listener.SpeechListener;
import com.selvizo.common.app.App;
import com.selvizo.common.http.retrofit.RetrofitManager;
import com.selvizo.common.utils.AppManager;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AiEventManager implements EventListener {

	/**
	 * Marked volatile so the double-checked lock in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private static volatile AiEventManager aiEventManager;
	private EventManager eventManagerASR;
	private EventManager eventManagerWp;  //唤醒
	/**
	 * May be null; each recognition branch in onEvent checks it, and when it is null an event only
	 * reaches the log.
	 */
	private SpeechListener speechListener;

	public void setSpeechListener(SpeechListener speechListener) {
		this.speechListener = speechListener;
	}


	private AiEventManager() {
	}

	public static AiEventManager getInstance() {
		// The first check skips locking once the instance exists. The second check, inside the
		// lock, stops two threads that both saw null from creating two instances.
		if (aiEventManager == null) {
			synchronized (RetrofitManager.class) {
				if (aiEventManager == null) {
					aiEventManager = new AiEventManager();
				}
			}
		}
		return aiEventManager;
	}

	private EventManager getWpManager() {
		if (eventManagerWp == null) {
			// Registration happens only on the creating path, so this object is attached to each
			// manager exactly once.
			eventManagerWp = EventManagerFactory.create(App.getContext(), "wp");
			eventManagerWp.registerListener(this); //  注册自己的输出事件类
		}
		return eventManagerWp;
	}

	private EventManager getAsrManager() {
		if (eventManagerASR == null) {
			eventManagerASR = EventManagerFactory.create(App.getContext(), "asr");
			eventManagerASR.registerListener(this); //  事件监听者 EventListener
		}
		return eventManagerASR;
	}

	public void callASR() {
		// Asks for volume callbacks, which the asr.volume branch of onEvent consumes, leaves raw
		// audio data off and punctuation on, and passes the fixed pid.
		Map<String, Object> params = new HashMap<>();
		String event = "asr.start";
		params.put("appid", "YOUR_APP_ID");
		params.put("key", "YOUR_API_KEY");
		params.put("secret", "YOUR_SECRET_KEY");

		params.put("accept-audio-data", false);
		params.put("disable-punctuation", false);
		params.put("accept-audio-volume", true);
		params.put("pid", 15373);
		JSONObject json = new JSONObject(params);
		String param = json.toString();
		// 日志中不输出密钥
		JSONObject logJson = new JSONObject(params);
		logJson.remove("key");
		logJson.remove("secret");
		KLog.d("trump AI callASR param ---- " + logJson);
		// Results come back through onEvent on this same object.
		getAsrManager().send(event, json.toString(), null, 0, 0);
	}

	/**
	 * 停止识别
	 */
	public void stopASR() {
		// Sends asr.stop with the same parameter set as callASR, and the log line reuses the
		// callASR label.
		Map<String, Object> params = new HashMap<>();
		String event = "asr.stop";
		params.put("appid", "YOUR_APP_ID");
		params.put("key", "YOUR_API_KEY");
		params.put("secret", "YOUR_SECRET_KEY");

		params.put("accept-audio-data", false);
		params.put("disable-punctuation", false);
		params.put("accept-audio-volume", true);
		params.put("pid", 15373);
		JSONObject json = new JSONObject(params);
		String param = json.toString();
		// 日志中不输出密钥
		JSONObject logJson = new JSONObject(params);
		logJson.remove("key");
		logJson.remove("secret");
		KLog.d("trump AI callASR param ---- " + logJson);
		getAsrManager().send(event, json.toString(), null, 0, 0);
	}

	/**
	 * 唤醒
	 */
	public void openWarkUp() {
		// Any exception while building or sending is caught and printed, so a failed wake-up start
		// never reaches the caller.
		try {
			KLog.d("trump AI openWarkUp");
			Map<String, Object> params = new HashMap<>();
			String event = "wp.start";
			params.put("appid", "YOUR_APP_ID");
			params.put("key", "YOUR_API_KEY");
			params.put("secret", "YOUR_SECRET_KEY");
			params.put("kws-file", "assets://WakeUp.bin");
			// "assets://WakeUp.bin" 表示WakeUp.bin文件定义在assets目录下

			JSONObject json = new JSONObject(params);
			String param = json.toString();
			getWpManager().send(event, param, null, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止唤醒监听。
	 */
	public void stopWakeUp() {
		// Mirrors openWarkUp but with the wp.stop event, and still passes the keyword file.
		try {
			KLog.d("trump AI stopWakeUp");
			Map<String, Object> params = new HashMap<>();
			String event = "wp.stop";
			params.put("appid", "YOUR_APP_ID");
			params.put("key", "YOUR_API_KEY");
			params.put("secret", "YOUR_SECRET_KEY");
			params.put("kws-file", "assets://WakeUp.bin");
			// "assets://WakeUp.bin" 表示WakeUp.bin文件定义在assets目录下

			JSONObject json = new JSONObject(params);
			String param = json.toString();
			getWpManager().send(event, param, null, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 识别与唤醒事件回调
	 */
	@Override
	public void onEvent(String name, String param, byte[] data, int offset, int lenth) {
		// Every event, from both recognition and wake-up, is logged with its raw parameters before
		// dispatch.
		KLog.d("trump AI onEvent name = " + name + ", params = " + param);
		switch (name) {
			case "asr.ready": {
				if (speechListener != null) {
					speechListener.onSpeechReady();
				}
				break;
			}
			case "asr.partial": {
				try {
					if (speechListener != null) {
						JSONObject jsonObject = new JSONObject(param);
						// optInt yields 0 when the field is absent, so a payload without "error"
						// counts as success, and any nonzero error is ignored apart from the log
						// line.
						int error = jsonObject.optInt("error");
						if (error == 0) {
							String resultType = jsonObject.optString("result_type");
							String bestResult = jsonObject.optString("best_result");
							if ("partial_result".equals(resultType)) {
								speechListener.onSpeeching(bestResult);
							} else if ("final_result".equals(resultType)) {
								//最终识别结果
								speechListener.onSpeechEnd(bestResult);
							} else if ("nlu_result".equals(resultType)) {
								// An nlu_result always reaches the listener as an empty string,
								// and its payload is not passed on.
								speechListener.onSpeechParse("");
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			case "asr.exit": {
				if (speechListener != null) {
					speechListener.onSpeechExit();
				}
				break;
			}
			case "asr.volume": { // 音量
				if (speechListener != null) {
					try {
						JSONObject jsonObject = new JSONObject(param);
						// Missing fields arrive as 0 because optInt is used.
						int volume = jsonObject.optInt("volume");
						int volumePercent = jsonObject.optInt("volume-percent");
						speechListener.onVolume(volume, volumePercent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case "asr.finish": {
				try {
					if (speechListener != null) {
						JSONObject jsonObject = new JSONObject(param);
						int subError = jsonObject.optInt("sub_error");
						// Only these two sub_error codes produce a callback, both as empty speech,
						// and every other finish code, 0 included, produces none.
						if (subError == 3101) {
							speechListener.onSpeechEmpty();
						} else if (subError == 7001) {
							speechListener.onSpeechEmpty();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			case "asr.error": {// 识别错误
				KLog.e("trump AI ASR error = " + param);
				if (speechListener != null) {
					speechListener.onSpeechError();
				}
				break;
			}
			case "wp.data": {// 唤醒数据回传
				handleWakeupSuccess(param);
				break;
			}
			default:
				break;
		}
	}


	private void handleWakeupSuccess(String param) {
		try {
			JSONObject jsonObject = new JSONObject(param);
			// Unlike the optInt reads above, getInt throws when errorCode is missing, which lands
			// in the catch and shows no dialog.
			int errorCode = jsonObject.getInt("errorCode");
			if (errorCode == 0) {
				KLog.d("trump AI onEvent 唤醒成功");
				showAiHelperDialog();
			} else {
				KLog.d("trump AI onEvent 唤醒失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the constructor without a speech listener, so a dialog opened by wake-up gets no
	 * external callbacks.
	 */
	protected void showAiHelperDialog() {
		Activity activity = AppManager.getAppManager().currentActivity();
		if (activity != null && !activity.isFinishing()) {
			AiHelperDialog dialog = new AiHelperDialog(activity);
			dialog.show();
		}
	}

}
