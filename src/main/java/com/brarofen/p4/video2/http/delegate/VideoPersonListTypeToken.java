package com.brarofen.p4.video2.http.delegate;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the people list that {@link GetPersonListByVideoIdDelegate} parses.
 */
class VideoPersonListTypeToken
    extends TypeToken<List<GetPersonListByVideoIdDelegate.VideoPersonInfo>> {
}
