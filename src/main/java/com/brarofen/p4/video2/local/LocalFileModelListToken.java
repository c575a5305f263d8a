package com.brarofen.p4.video2.local;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of a stored list of local file models, read back from the database.
 */
public class LocalFileModelListToken extends TypeToken<List<LocalFileModel>> {
}
