-- Schema of the cleaner's database (ixvilin.db); onUpgrade replays it, so every table is created
-- only when missing.
CREATE TABLE IF NOT EXISTS tb_file (
    path TEXT PRIMARY KEY ON CONFLICT REPLACE,
    size INTEGER,
    lastModify INTEGER,
    lastUpdated INTEGER,
    isDir INTEGER
);
CREATE TABLE IF NOT EXISTS tb_garbage_cache (
    tag TEXT PRIMARY KEY ON CONFLICT REPLACE,
    lastUpdated INTEGER
);
CREATE TABLE IF NOT EXISTS tb_garbage_bean (
    id INTEGER PRIMARY KEY,
    contentType INTEGER,
    latestModification INTEGER,
    deleted INTEGER,
    pathType INTEGER,
    regPkgName TEXT,
    subPath TEXT,
    subPathLevel INTEGER,
    flag INTEGER,
    appName TEXT,
    title TEXT,
    desc TEXT,
    alertInfo TEXT,
    simpleAlertInfo TEXT,
    rootPathEncrypted TEXT,
    pathEncrypted TEXT,
    pkgNameEncrypted TEXT,
    lastUpdated INTEGER
);
CREATE TABLE IF NOT EXISTS tb_mem_clean_time (
    packageName TEXT PRIMARY KEY ON CONFLICT REPLACE,
    time INTEGER
);
CREATE TABLE IF NOT EXISTS tb_cache_file (
    tag TEXT PRIMARY KEY ON CONFLICT REPLACE,
    lastUsed INTEGER
);
CREATE TABLE IF NOT EXISTS tb_ignored_garbage (
    contentType INTEGER,
    packageName TEXT,
    path TEXT,
    UNIQUE (contentType, packageName, path) ON CONFLICT IGNORE
);
CREATE TABLE IF NOT EXISTS tb_garbage_content_type (
    id INTEGER PRIMARY KEY,
    adviceLevel INTEGER,
    labelId INTEGER,
    orderType INTEGER,
    rank INTEGER,
    title TEXT,
    desc TEXT,
    alertInfo TEXT
);
CREATE TABLE IF NOT EXISTS tb_garbage_label (
    id INTEGER PRIMARY KEY,
    name TEXT,
    rank INTEGER,
    orderType INTEGER
);
CREATE TABLE IF NOT EXISTS tb_white_list (
    filePath TEXT,
    type INTEGER
);
