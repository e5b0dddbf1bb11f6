/*
 * Checks that autoSpeakingAndAwardPoints both speaks its text and adds money_djj_award_points to a
 * balance that starts at 0.
 */
package com.talrelor.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;

import com.talrelor.AppTestCase;
import com.talrelor.R;

public class TtsSpeakingUtilTest extends AppTestCase {

	@Test
	public void speakingAndAwardingAddsPoints() {
		// The engine must exist first, since resetApp left mTts null.
		TtsSpeakingUtil.initSpeechSynthesizer(app);

		TtsSpeakingUtil.autoSpeakingAndAwardPoints(true, "谢谢使用", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE), app);

		assertEquals("谢谢使用", lastSpoken());
		assertEquals((int) Integer.valueOf(app.getString(R.string.money_djj_award_points)), points());
	}
}
