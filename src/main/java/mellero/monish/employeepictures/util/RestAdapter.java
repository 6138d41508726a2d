package mellero.monish.employeepictures.util;

import mellero.monish.employeepictures.Model.Constants;

public class RestAdapter {

    /**
     * Builds the adapter for the link that Constants.BASE_URL holds now. Retrofit delivers the
     * callbacks on the main thread.
     */
    public static retrofit.RestAdapter getRestAdapter() {
        return new retrofit.RestAdapter.Builder()
                .setEndpoint(Constants.BASE_URL)
                .build();
    }
}
