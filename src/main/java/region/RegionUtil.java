package region;

import android.content.Context;

public class RegionUtil {

    /**
     * Returns the country code of the current resource locale, which can be empty.
     */
    public static String getRegion(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
