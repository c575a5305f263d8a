package com.brarofen.p4.clean.onlineconfig;

import com.google.gson.reflect.TypeToken;

/** The Gson type of a stored clean online config. */
final class CleanOnlineConfigType extends TypeToken<CleanOnlineConfig> {
}
