package com.brarofen.p4.selfupgrade;

import com.google.gson.reflect.TypeToken;

final class SaveResultTypeToken extends TypeToken<CheckSelfUpgradeManager.LocalSelfUpdateResult> {
}
