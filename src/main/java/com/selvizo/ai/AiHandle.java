/*
 * Turns recognised voice text into app navigation by keyword matching. getActionList returns a
 * fixed list of sixteen phrases. handle tests the text against a chain of substring checks in
 * order, and the first match wins. Each matched branch plays a sound through MusicUtil, and most
 * then open a screen, finish the current activity, start a chat or launch a QR scan. handle
 * returns true on any match and false for empty text or no match.
 */
package com.selvizo.ai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.qrcode.QrCodeUtil;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.AppManager;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.im.ImUtil;

import java.util.ArrayList;

public class AiHandle {

	/**
	 * 智能助手可用动作列表
	 */
	public static ArrayList getActionList() {
		ArrayList<String> mlist = new ArrayList<String>();
		mlist.add("\u6253\u5f00\u667a\u6167\u8d44\u6e90");
		mlist.add("\u518d\u89c1");
		mlist.add("\u6253\u5f00\u6211\u7684\u6536\u85cf");
		mlist.add("\u56de\u5230\u4e3b\u9875");
		mlist.add("\u6253\u5f00\u5206\u7c7b");
		mlist.add("\u6253\u5f00\u626b\u4e00\u626b");
		mlist.add("\u6253\u5f00\u8d44\u6e90\u7ba1\u7406");
		mlist.add("\u6253\u5f00\u5ba2\u670d");
		mlist.add("\u53bb\u548c\u5c0f\u9cb8\u804a\u5929");
		mlist.add("\u6253\u5f00\u8d44\u6e90\u5730\u56fe");
		mlist.add("\u6253\u5f00\u8d44\u6e90\u9884\u5224");
		mlist.add("\u6253\u5f00\u8d44\u6e90\u6e05\u67e5");
		mlist.add("\u6253\u5f00\u8d44\u6e90\u52d8\u67e5");
		mlist.add("\u6253\u5f00\u8d44\u6e90\u91c7\u96c6");

		mlist.add("\u8fd4\u56de");
		mlist.add("\u5173\u95ed\u5f53\u524d\u9875\u9762");

		return mlist;
	}

	/**
	 * 处理动作
	 */
	public static boolean handle(Context mContext, String voiceMsg) {
		// Null or empty text returns false without playing any sound.
		if (!TextUtils.isEmpty(voiceMsg)) {
			if (voiceMsg.contains("\u6536\u85cf") || voiceMsg.contains("\u6211\u7684\u6536\u85cf")) {
				MusicUtil.getInstance(mContext).play(2);

				ShopUtils.goMyCollection();

			} else if (voiceMsg.contains("\u8d44\u6e90\u7ba1\u7406")) {
				MusicUtil.getInstance(mContext).play(2);

				ShopUtils.goResManager();

			} else if (voiceMsg.contains("\u6253\u5f00\u5206\u7c7b") || voiceMsg.contains("\u8d44\u6e90\u5206\u7c7b")) {
				MusicUtil.getInstance(mContext).play(2);

				ActivityJumper.toShop(1);

			} else if (voiceMsg.contains("\u8d44\u6e90\u5730\u56fe")) {
				MusicUtil.getInstance(mContext).play(2);

				ActivityJumper.toGisMain(null);

			} else if (voiceMsg.contains("\u8d44\u6e90\u9884\u5224")) {
				MusicUtil.getInstance(mContext).play(2);

				ShopUtils.goResPrediction();

			} else if (voiceMsg.contains("\u8d44\u6e90\u6e05\u67e5")) {
				MusicUtil.getInstance(mContext).play(2);

				ShopUtils.goResExploration();

			} else if (voiceMsg.contains("\u8d44\u6e90\u52d8\u67e5")) {
				MusicUtil.getInstance(mContext).play(2);

				ShopUtils.goResResprospect();

			} else if (voiceMsg.contains("\u8d44\u6e90\u91c7\u96c6")) {
				MusicUtil.getInstance(mContext).play(2);

				ShopUtils.goResRescollect();

			} else if (voiceMsg.contains("\u667a\u6167\u8d44\u6e90")) {
				MusicUtil.getInstance(mContext).play(2);

				ActivityJumper.toShop();

			} else if (voiceMsg.contains("\u6253\u5f00\u516c\u544a") || voiceMsg.contains("\u516c\u544a\u5217\u8868")) {
				MusicUtil.getInstance(mContext).play(2);

				ActivityJumper.toBoardList();

			} else if (voiceMsg.contains("\u8fd4\u56de") || voiceMsg.contains("\u5173\u95ed\u5f53\u524d\u9875\u9762")) {
				// This branch must stay ahead of the next one, because the next branch's first
				// keyword is a prefix of this branch's second keyword; reversing them would send
				// that phrase to the sound-only branch.
				MusicUtil.getInstance(mContext).play(3);

				AppManager.getAppManager().finishCurrentActivity();

			} else if (voiceMsg.contains("\u5173\u95ed") || voiceMsg.contains("\u9000\u51fa") || voiceMsg.contains("\u518d\u89c1")) {
				// Plays sound 4 and navigates nowhere, yet the method still reports the command as
				// handled.
				MusicUtil.getInstance(mContext).play(4);

			} else if (voiceMsg.contains("\u4e3b\u9875")) {
				MusicUtil.getInstance(mContext).play(2);

				ActivityJumper.toMain(mContext);
			} else if (voiceMsg.contains("\u5ba2\u670d")) {
				MusicUtil.getInstance(mContext).play(2);
				// The two chat branches pass fixed peer ids, "004" here and "002" below, each with
				// a fixed title.
				ImUtil.toImChat(mContext, "004", "\u5ba2\u670d1\u53f7");
			} else if (voiceMsg.contains("\u804a\u5929")) {
				MusicUtil.getInstance(mContext).play(2);
				ImUtil.toImChat(mContext, "002", "\u5c0f\u9cb8\u540c\u5b66");
			} else if (voiceMsg.contains("\u626b\u4e00\u626b") && mContext instanceof Activity) {
				MusicUtil.getInstance(mContext).play(2);

				// The scanned result is only shown as a toast.
				QrCodeUtil.start((FragmentActivity) mContext, result -> ToastUtil.show(result));
			} else {
				// No keyword matched, so no sound is played.
				return false;
			}

			return true;
		}

		return false;
	}
}
