/*
 * Names a fixed set of keys, each carrying its string in value; most strings are lowercase, but
 * FROM_PUSH and NOTIFICATION_ID keep their uppercase names.
 */
package app.format;

public enum PrefKey {

	APPOINTMENTS("appointments"),
	ID("id"),
	IS_FROM_LOGIN("is_from_login"),
	FROM_PHONE("from_phone"),
	APPLICATION_NO("application_no"),
	APPLICATION_RESPONSE("application_response"),
	APPLICATION_DATA("application_data"),
	LATITUDE("latitude"),
	LONGITUDE("longitude"),
	INBOX("inbox"),
	CROPPER_IMAGE("cropper_image"),
	GO_FAN("go_fan"),
	STREAM_NAME("stream_name"),
	NAME("name"),
	SHOW_PROFILE("show_profile"),
	SHOW_MSG("show_msg"),
	ACTIVATION_CODE("activation_code"),
	MOBILE("mobile"),
	FOLLOW("follow"),
	TEAM_INFO("team_info"),
	INVITE_MODEL("invite_model"),
	MY_INFO("my_info"),
	FROM_PUSH("FROM_PUSH"),
	NOTIFICATION_ID("NOTIFICATION_ID"),
	USER("user"),
	NUMBER("number"),
	URL("url"),
	TITLE("title"),
	POSITION("position"),
	USER_ID("user_id");

	/**
	 * Set once by the constructor; callers read it to get the key text.
	 */
	public String value = "";
	
	private PrefKey(String value) {
		this.value = value;
	}
}
