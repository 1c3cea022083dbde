/*
 * Sugar ORM record of one push message, whose public fields become its stored columns. Callers
 * fill the record through the setters, and the getters read title, message and dateTime back.
 */
package pk.valletia.gov.insafimdad.model;

import com.orm.SugarRecord;

/**
 * A push message kept for the notifications screen; dateTime is AppUtils.getCurrentDateTime's text.
 */
public class NotificationModel extends SugarRecord
{
    /**
     * Each setter only writes its field; nothing is checked, trimmed or defaulted.
     */
    public String title;
    public String message;
    public String type;
    public String dateTime;

    public String getDateTime()
    {
        return dateTime;
    }

    public String getMessage()
    {
        return message;
    }

    public String getTitle()
    {
        return title;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
