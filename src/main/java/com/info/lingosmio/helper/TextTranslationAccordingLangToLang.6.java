package com.info.lingosmio.helper;

import java.util.HashMap;

/**
 * Holds the interface strings for one language pair, keyed by identifiers shared across languages.
 * Only the Thai table is defined in this class.
 */
public class TextTranslationAccordingLangToLang {

	/**
	 * Builds and returns a new map on every call, so each caller gets its own mutable copy.
	 * Changes a caller makes do not reach later calls. Keys are matched exactly, including case,
	 * spaces, punctuation and spelling as written, such as "reigster", "cancle" and
	 * "arrange_thew_ords". A lookup with any other form of the key gets null from the map.
	 */
	private HashMap<String, String> getThaiText() {
		HashMap<String, String> hmap_learnLang = new HashMap<String, String>();
		// Leading and trailing spaces are part of the stored values and come back unchanged.
		// Trimming them would change any text a caller builds by joining a value with what follows
		// it.
		hmap_learnLang.put("from", "จาก ");
		hmap_learnLang.put("to", "ไปยัง ");
		hmap_learnLang.put("submit", "ส่ง");
		hmap_learnLang.put("email_exists", "อีเมลล์นี้มีผู้ใช้แล้ว");
		hmap_learnLang.put("test", "แบบทดสอบ ");
		hmap_learnLang.put("why_premium", "ทำไมควรสมัครพรีเมี่ยม");
		hmap_learnLang.put("why_premium_title1", "ชั้นเรียนการสอนตัวต่อตัว สดผ่าน Skype");
		hmap_learnLang.put("why_premium_title2",
				"ติดตามพัฒนาการของคุณ: ผ่านทางบททดสอบ คุณจะสามารถดูว่าคุณเรียนรู้ไปมากแค่ไหนแล้ว และติดตามพัฒนาการของคุณ");
		hmap_learnLang.put("why_premium_title3", "เข้าถึงทุกเนื้อหาของ LingosMio");
		hmap_learnLang.put("why_premium_title4", "รับประกาศนียบัตรจาก LingosMio เมื่อจบการเรียนแต่ละระดับ");
		hmap_learnLang.put("see_how_it_works", "เข้าใจวิธีการทำงานแล้วใช่ไหม");
		hmap_learnLang.put("lang_learn_school", "โรงเรียนสอนภาษา LingosMio");
		hmap_learnLang.put("learn_school_desc1",
				"เรียนแต่ละบทเรียนด้วย LingosMio ตามเวลาที่สะดวกของคุณ");
		hmap_learnLang
				.put("learn_school_desc2",
						"หากมีข้อสงสัยหรืออยากฝึกฝนสิ่งที่คุณได้เรียนมา จองชั้นเรียนตัวต่อตัวกับอาจารย์ผู้มีประสบการณ์และได้รับการรับรองของ LingosMio");
		hmap_learnLang.put("learn_school_desc3",
				"อาจารย์สามารถเข้าถึงประวัติการเรียนของคุณ รวมทั้งคำตอบที่ผิดในบททดสอบของคุณ ซึ่งทำให้การเรียนมีประสิทธิภาพอย่างยิ่ง");
		hmap_learnLang.put("pricing", "ราคา");
		hmap_learnLang.put("half_hour_trial_class",
				"เข้าถึงทุกคอร์สของ LingosMio และรับชั้นเรียนทดลองครึ่งชั่วโมงกับผู้เชี่ยวชาญของเรา ฟรี ");
		hmap_learnLang.put("Access_to_full_course", "เข้าถึงเนื้อหาคอร์สทั้งหมด");
		hmap_learnLang.put("half_hour_free_class", "ทดลองเรียนฟรี 2 ชั่วโมงกับผู้เชี่ยวชาญของเรา");
		hmap_learnLang.put("get_access_private_teaching_class", "เรียนตัวต่อตัวไปพร้อมกับคอร์สของ LingosMio");
		hmap_learnLang.put("private_classes", " ชั้นเรียนตัวต่อตัว");
		hmap_learnLang.put("class_hour", "(1 ครั้ง = 1 ชั่วโมง)");
		hmap_learnLang.put("study_anytime", "เรียนเมื่อไหร่ก็ได้บนหน้าจอคอมพิวเตอร์หรือแอนดรอยด์");
		hmap_learnLang.put("contact_us", "ติดต่อเรา");
		hmap_learnLang.put("have_doubt", "มีข้อสงสัย");
		hmap_learnLang.put("support", "ความช่วยเหลือ");
		hmap_learnLang.put("class", " ชั้นเรียน");
		hmap_learnLang.put("per_class", " ต่อชั้นเรียน");
		// HashMap.put replaces the value under an existing key. Repeating "per_class" leaves one
		// entry holding the value from the last put, which here equals the first.
		hmap_learnLang.put("per_class", " ต่อชั้นเรียน");
		hmap_learnLang.put("per_class", " ต่อชั้นเรียน");
		hmap_learnLang.put("nativeLang", "ภาษาแม่ :");
		hmap_learnLang.put("email_id", "อีเมลล์");
		hmap_learnLang.put("password", "รหัสผ่าน");
		hmap_learnLang.put("joined_lingosmio_at", "เข้าร่วม LingosMio ที่");
		hmap_learnLang.put("renew", "ต่ออายุ");
		hmap_learnLang.put("username", "ชื่อผู้ใช้");
		hmap_learnLang.put("name", "ชื่อ");
		hmap_learnLang.put("country", "ประเทศ");
		hmap_learnLang.put("Save", "บันทึก");
		hmap_learnLang.put("get_premium", "อัพเกรดเป็นพรีเมี่ยม");
		hmap_learnLang.put("ErrorMsg_password_invalid", "รหัสผ่านต้องมีตัวหนังสืออย่างน้อย 4 ตัว");
		hmap_learnLang.put("select_country", "เลือกประเทศ");
		hmap_learnLang.put("sale", "ลดราคา");
		hmap_learnLang.put("you_save", "คุณประหยัด");
		hmap_learnLang.put("share", "แชร์");
		hmap_learnLang.put("test_fillinblank_heading", "เลือกตัวเลือกที่ถูกต้อง ");
		hmap_learnLang.put("guest_book_alert", "กรุณาลงทะเบียนก่อนจองชั้นเรียน");
		hmap_learnLang.put("guest_pay_alert", "กรุณาลงทะเบียนก่อนชำระเงิน");
		hmap_learnLang.put("reigster", "ลงทะเบียน");
		hmap_learnLang.put("cancle", "ยกเลิก");
		hmap_learnLang.put("NoInternet", "ไม่มีสัญญาณการเชื่อมต่ออินเตอร์เนต");
		hmap_learnLang.put("please_try_again", "กรุณาลองใหม่อีกครั้ง");
		hmap_learnLang.put("please_check_internet", "กรุณาตรวจสอบสัญญาณการเชื่อมต่ออินเตอร์เนตของคุณ");
		hmap_learnLang.put("Please_wait", "กรุณารอ");
		hmap_learnLang.put("welcome", "ยินดีต้อนรับ");
		hmap_learnLang.put("premium_member", "สมาชิกระดับพรีเมี่ยม");
		hmap_learnLang.put("subscription_for", "[สมัครสมาชิกสำหรับ");
		hmap_learnLang.put("subscription_end_msg", "การเข้าถึงการใช้งานแบบพรีเมี่ยมจะจบลงใน");
		hmap_learnLang.put("days", "วัน");
		hmap_learnLang.put("wrong_ans_fill_up_msg", "ขออภัย คำตอบนี้ไม่ถูกต้อง");
		hmap_learnLang.put("start", "เริ่ม");
		hmap_learnLang.put("download_chapters", " ดาวน์โหลด ");
		hmap_learnLang.put("downloading", "ดาวน์โหลดไฟล์");
		hmap_learnLang.put("Already_download", "การดาวน์โหลดกำลังทำงาน");
		hmap_learnLang.put("invite_friends", "ชวนเพื่อนๆ");
		hmap_learnLang.put("invite_header1", "ใส่อีเมล์ของเพื่อนเพื่อส่งคำเชิญให้ลงทะเบียนกับ LingosMio");
		hmap_learnLang.put("invite_header2",
				"For every 3 friends who join you get 1 week of access to the full course for free!");
		hmap_learnLang.put("friends_email", "อีเมล์เพื่อน");
		hmap_learnLang.put("send_invitation", "ส่งคำเชิญ");
		hmap_learnLang.put("valid_emailid", "กรุณาใส่อีเมล์ที่ถูกต้อง");
		hmap_learnLang.put("invite_success_msg", "คำเชิญของคุณส่งเรียบร้อยแล้ว!");
		// Values are free text and need not be Thai. This one is returned exactly as stored,
		// leading spaces included.
		hmap_learnLang.put("title_dashboard_spn2Mand", "   Chinese Course");
		hmap_learnLang.put("title_dashboard", " คอร์สภาษาอังกฤษ");
		// Keys may be whole phrases with spaces and punctuation. Callers must pass the identical
		// phrase to find this entry.
		hmap_learnLang.put("Correct Answer is", " คำตอบที่ถูกต้องคือ  ");
		hmap_learnLang.put("Bravo! That's correct!", " ดีมาก! นั่นถูกต้อง!");
		hmap_learnLang.put("Close", "ปิด");
		hmap_learnLang.put("Check Answer", "ตรวจคำตอบ");
		hmap_learnLang.put("test_jumbleword_heading", "เรียงคำตามลำดับที่ถูกต้องโดยการคลิกที่คำ");
		hmap_learnLang.put("test_fill_in_the_blanks_heading", "เติมคำในช่องว่าง ");
		hmap_learnLang.put("you Scored", "คุณได้คะแนน  ");
		hmap_learnLang.put("Test yourself", "ทดสอบตัวเอง");
		hmap_learnLang.put("Chapter", "บทที่ ");
		hmap_learnLang.put("Skip", "ข้าม ");
		hmap_learnLang.put("your_score", "คะแนนของคุณคือ");
		hmap_learnLang.put("on", "ณ");
		hmap_learnLang.put("multi_choice", "ข้อสอบปรนัย");
		hmap_learnLang.put("fill_in_the_blanks", "เติมคำในช่องว่าง");
		hmap_learnLang.put("arrange_thew_ords", "จัดลำดับคำ");
		hmap_learnLang.put("written_translation", "คำแปล");
		hmap_learnLang.put("voice_translation", "อัดเสียงเพื่อแปล");
		hmap_learnLang.put("number", "ลำดับที่");
		hmap_learnLang.put("question", "คำถาม");
		hmap_learnLang.put("right_answer", "คำตอบที่ถูกต้อง");
		hmap_learnLang.put("your_answer", "คำตอบของคุณ");
		hmap_learnLang.put("answer", "คำตอบ");
		hmap_learnLang.put("check_your_detailed_scorecard", "ตรวจสอบคะแนน");
		hmap_learnLang.put("save_result", "บันทึกผล");
		hmap_learnLang.put("result_saved_success", "ผลบันทึกสำเร็จ");
		hmap_learnLang.put("congrates_msg_1", "คุณทำได้ดีกว่านี้แน่นอน!");
		hmap_learnLang.put("congrates_msg_2", "พยายามต่อไป คุณจะประสบความสำเร็จแน่");
		hmap_learnLang.put("congrates_msg_3", "ไม่เลวเลย คุณใกล้จะประสบความสำเร็จแล้ว");
		hmap_learnLang.put("congrates_msg_4", "เก่งมาก!");
		hmap_learnLang.put("congrates_msg_5", "ดีเยี่ยม!");
		hmap_learnLang.put("congrates_msg_6", "สมบูรณ์แบบ! คุณเก่งมาก!");
		hmap_learnLang.put("click_microphone", "คลิกตัวไมโครโฟนเพื่อหยุดการบันทึกเสียง");
		hmap_learnLang.put("speak_louder", " กรุณาพูดดังขี้นเล็กน้อย ");
		hmap_learnLang.put("finish", "สำเร็จ");
		hmap_learnLang.put("exit_confirmation_message", "คุณแน่ใจหรือว่าคุณต้องการออกจากหน้าจอนี้");
		hmap_learnLang.put("yes", "ใช่");
		hmap_learnLang.put("no", "\u0e44\u0e48\u0e21\u0e48\u0e43\u0e0a\u0e48");
		hmap_learnLang.put("ok", "ตกลง");
		// This key was already stored above with the same value. The put overwrites it, and the
		// map keeps a single entry.
		hmap_learnLang.put("cancle", "ยกเลิก");
		hmap_learnLang.put("title_premium", "อัพเกรดเป็นพรีเมี่ยมเพื่อการใช้งานอย่างสมบูรณ์");
		hmap_learnLang.put("title_premium_point1", "เข้าสู่บทเรียนขั้นสูง");
		hmap_learnLang.put("title_premium_point2", "ทดสอบตัวเองหลังจากจบบทเรียนแต่ละบท");
		hmap_learnLang.put("title_premium_point3", "ติดตามพัฒนาการของคุณ");
		hmap_learnLang.put("title_premium_point4", "ถามผู้เชี่ยวชาญของเราถ้าคุณมีข้อสงสัย");
		hmap_learnLang.put("title_premium_point5", "ความช่วยเหลือพิเศษทางเทคนิค");
		hmap_learnLang.put("Select", "เลือก");
		hmap_learnLang.put("Recommended", "แนะนำ");
		hmap_learnLang.put("months", "เดือน");
		// Distinct keys with the same value each need their own entry, because a lookup never
		// falls back from one key to another.
		hmap_learnLang.put("months_a", "เดือน");
		hmap_learnLang.put("month", "เดือน");
		hmap_learnLang.put("charged_every", "เรียกเก็บเงินทุก");
		hmap_learnLang.put("payment_success", "ยินดีด้วย คุณชำระเงินสำเร็จแล้ว ตอนนี้คุณได้ปลดล็อคตัวเลือกพรีเมี่ยมทั้งหมดของ LingosMio แล้ว");
		hmap_learnLang.put("payment_fail", "ขออภัย การชำระเงินไม่ผ่าน กรุณาทำรายการใหม่อีกครั้ง");
		hmap_learnLang.put("payment_already_done", "คุณเคยได้ซื้อรายการสมัครสมาชิกนี้แล้ว");
		// Second put for "contact_us" with the same value. Only the last put under a key is kept.
		hmap_learnLang.put("contact_us", "ติดต่อเรา");
		hmap_learnLang.put("subject", "หัวข้อ");
		hmap_learnLang.put("send_msg", "ส่งข้อความ");
		hmap_learnLang.put("comment", "ความคิดเห็น");
		hmap_learnLang.put("error_sending", "มีข้อผิดพลาดในการส่งข้อความ กรุณาลองอีกครั้ง");
		hmap_learnLang.put("contact_sent_successful", "ข้อความของคุณส่งเรียบร้อยแล้ว");
		hmap_learnLang.put("dont_want_to_pay", "ชวนเพื่อนๆ");
		hmap_learnLang.put("tot_coins", "Total coins");
		hmap_learnLang.put("refresh", "ทำใหม่");
		hmap_learnLang.put("activate", "เริ่มทำการ");
		hmap_learnLang.put("days_access", "Day access");
		hmap_learnLang.put("earn_coins", "Earn Coins");
		hmap_learnLang.put("coins", "Coins");
		hmap_learnLang.put("Sorry_dont_have_enough_coins", "Sorry, you don't have enough coins.");
		hmap_learnLang.put("tapjoy_support_msg",
				" Sometimes 'coins' may not update immediately. If your coins are not updated after some time please contact ");
		hmap_learnLang.put("tapjoy", "Tapjoy");
		hmap_learnLang.put("tapjoy_earn_coin", "Earn ‘coins’ to unlock premium features");
		hmap_learnLang.put("tapjoy_1_coin", "1 ‘coin’ = 1 day premium");
		// The map holds one entry per distinct key; every repeated key above collapses into a
		// single entry.
		return hmap_learnLang;
	}
}
