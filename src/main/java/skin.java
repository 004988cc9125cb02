/*
 * Chooses a six-color palette by the current hour: 0–5 night, 6–11 morning, 12–17 day, any other
 * hour evening. The same Date and Calendar objects are reused on every call.
 */
import java.util.Calendar;
import java.util.Date;

public class skin {
    Calendar calendar;
    Date date;

    int[] morning;
    int[] day;
    int[] evening;
    int[] night;

    public int[] getColors() {
        date.setTime(System.currentTimeMillis());
        calendar.setTime(date);
        // Hour 17 still gives day; 18 through 23 fall through to the evening default.
        int lhr = calendar.get(Calendar.HOUR_OF_DAY);
        int[] lcol = evening;
        if ((lhr >= 0) && (lhr < 6)) {
            lcol = night;
        } else if ((lhr >= 6) && (lhr < 12)) {
            lcol = morning;
        } else if ((lhr >= 12) && (lhr < 18)) {
            lcol = day;
        }
        return lcol;
    }

    public skin() {
        morning = new int[]{0x1F3F5F, 0x0F1F2F, 0x1F4F7F, 0x7F001F, 0xAFBFCF, 0x2F6F2F};
        day = new int[]{0xAFBFCF, 0x1F2F3F, 0x4F7FAF, 0x7F001F, 0x0F1F2F, 0x3F8F3F};
        evening = new int[]{0x4F, 0x0, 0x0F2F4F, 0x7F001F, 0xAFBFCF, 0x2F6F2F};
        night = new int[]{0x0, 0x0F1F2F, 0x1F4F7F, 0x7F001F, 0xAFBFCF, 0x4F00};

        // Calendar.getInstance uses the default time zone, so hours follow local time.
        calendar = Calendar.getInstance();
        date = new Date();
    }
}
