package com.brarofen.p4.video.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.video.model.ProviderInfo;

import java.util.Map;

/** Gson type of the provider cache file that {@link VideoProviderManager} reads. */
final class ProviderListTypeToken extends TypeToken<Map<String, ProviderInfo>> {
}
