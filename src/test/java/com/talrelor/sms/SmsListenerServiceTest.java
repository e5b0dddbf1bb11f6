/*
 * Sends a made-up SMS broadcast to a running SmsListenerService. It checks that the message is
 * read aloud and paid for with points, and that once the points are gone the next message is not
 * read.
 */
package com.talrelor.sms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.talrelor.AppTestCase;
import com.talrelor.R;

public class SmsListenerServiceTest extends AppTestCase {

	/** A GSM SMS-DELIVER PDU from 13800138000, in UCS-2. */
	private static byte[] deliverPdu(String body) throws Exception {
		// UTF-16BE uses two bytes per character, so 今晚七点开会 gives 12. The last header byte holds
		// that count cast to a byte, so bodies must stay under 256 bytes.
		byte[] text = body.getBytes("UTF-16BE");
		byte[] head = { 0x00, 0x04, 0x0B, (byte) 0x81, 0x31, 0x08, 0x10, (byte) 0x83, 0x00, (byte) 0xF0, 0x00, 0x08,
				0x62, 0x21, 0x71, 0x01, 0x00, 0x00, 0x00, (byte) text.length };
		byte[] pdu = new byte[head.length + text.length];
		System.arraycopy(head, 0, pdu, 0, head.length);
		System.arraycopy(text, 0, pdu, head.length, text.length);
		return pdu;
	}

	private void receive(String body) throws Exception {
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { deliverPdu(body) });
		sms.putExtra("format", "3gpp");
		app.sendBroadcast(sms);
		// The broadcast is delivered through the main looper, so idle runs the receiver before the
		// checks.
		idle();
	}

	@Test
	public void readsMessagesAloudWhilePointsLast() throws Exception {
		// Exactly one message's worth of points.
		awardPoints(Integer.valueOf(app.getString(R.string.money_djj_getmessage_points)));
		Robolectric.buildService(SmsListenerService.class).create();

		receive("今晚七点开会");
		assertEquals("今晚七点开会", lastSpoken());
		assertEquals(0, points());

		receive("明天见");
		// The second message finds no points left and is not spoken, so the list still holds one
		// text.
		assertEquals(1, spoken().size());
	}
}
