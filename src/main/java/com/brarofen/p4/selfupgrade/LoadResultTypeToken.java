package com.brarofen.p4.selfupgrade;

import com.google.gson.reflect.TypeToken;

final class LoadResultTypeToken extends TypeToken<CheckSelfUpgradeManager.LocalSelfUpdateResult> {
}
