/*
 * Holds a rule set that rewrites buffered HTTP responses: each rule pairs a URL pattern with
 * pattern/replacement pairs. A caller first gets a rule index from getUrlRuleIndexInStrategy, then
 * passes it to useStrategyOnChannel. That method decodes the response, resolves any
 * query-parameter placeholders and hands the pairs to ResponseModifier, then re-encodes the
 * result. Cache files sit in a strategy directory under the base dir and are named by identity
 * plus version.
 */
package com.brarofen.p4.webdownload.strategy;

import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.p4.webdownload.util.ResponseChannelConverter;
import com.brarofen.p4.webdownload.util.ProcessNameProvider;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;

public class DynamicStrategy implements Serializable {

    private static final long serialVersionUID = 3353060445264365017L;

    static final String STRATEGY_DIR = ProcessNameProvider.getBaseDir() + File.separator + "strategy";
    private static final String DEBUG_STRATEGY_PATH = ProcessNameProvider.getBaseDir() + File.separator + "playexp/rules.test";

    static {
        // Runs once at class load so the strategy directory exists before any cache file path
        // built from it is used.
        new java.io.File(STRATEGY_DIR).mkdirs();
    }

    public String identity;
    public String version;
    public UrlRules[] rules;

    public DynamicStrategy() {
    }

    static File getCacheFile(String identity, String version) {
        // The file name is the two strings joined with no separator, so identity "a" with version
        // "1.0" gives "a1.0".
        return new File(STRATEGY_DIR, identity + version);
    }

    static File getDebugCacheFileIfExist(String identity, String version) {
        // When the fixed test rules file exists it is returned for every identity and version,
        // ahead of the normal cache file.
        return new File(DEBUG_STRATEGY_PATH).exists() ? new File(DEBUG_STRATEGY_PATH) : getCacheFile(identity, version);
    }

    static class UrlPattern implements Serializable {
        public String protocol;
        public String host;
        public String port;
        public String path;
        public Map<String, String> query;

        @Override
        public String toString() {
            return "[protocol:" + protocol + "]" + "[protocol:" + protocol
                    + "]" + "[host:" + host + "]" + "[port:" + port + "]"
                    + "[path:" + path + "]"
                    + "[query:" + query;
        }
    }

    static class ModifyRules implements Serializable {

        private static final long serialVersionUID = 7961580763247613853L;

        public String pattern;
        public String replacement;
    }

    static class UrlRules implements Serializable {

        private static final long serialVersionUID = 3189826099000823323L;

        public UrlPattern urlPattern;
        public ModifyRules[] cacheModifyRules;
        public boolean usingInDownload;
    }

    /**
     * Computes the last flag passed to applyReplacements. It is true only when the version parses
     * as a float below 1.1 and the identity is one of six fixed names. "1.0" gives true for those
     * names, while "1.1", null or non-numeric text gives false.
     */
    private static boolean strategyMatchPatternOnlyOnce(String identity, String version) {
        float versionFloat = 0;
        if (version == null) {
            return false;
        }
        try {
            versionFloat = Float.valueOf(version);
        } catch (NumberFormatException e) {
            return false;
        }
        if (versionFloat >= 1.1) {
            return false;
        }
        if (identity.equals("dongting") || identity.equals("mbaidu") || identity.equals("mqq") || identity.equals("kugou") ||
                identity.equals("m163") || identity.equals("xiami")) {
            return true;
        }
        return false;
    }

    private boolean stringMatch(String str, String pattern) {
        // An empty or null pattern places no constraint, so unset UrlPattern fields match any URL
        // part.
        if (TextUtils.isEmpty(pattern)) {
            return true;
        }
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        // matches() needs the whole string to match, not just a substring.
        return m.matches();
    }

    private boolean urlMatchPattern(String urlString, UrlPattern pattern) {
        Uri uri = Uri.parse(urlString);
        if (!stringMatch(uri.getScheme(), pattern.protocol)) {
            return false;
        }
        if (!stringMatch(uri.getHost(), pattern.host)) {
            return false;
        }
        if (!stringMatch(String.valueOf(uri.getPort()), pattern.port)) {
            return false;
        }
        if (!stringMatch(uri.getPath(), pattern.path)) {
            return false;
        }
        if (pattern.query != null) {
            for (Map.Entry<String, String> entry : pattern.query.entrySet()) {
                String value = uri.getQueryParameter(entry.getKey());
                // Every listed query key must be present in the URL, and each of its values must
                // fully match.
                if (value == null || !stringMatch(value, entry.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean available() {
        File cacheFile = getCacheFile();
        if (!cacheFile.exists() || !cacheFile.canRead()) {
            return false;
        }
        return true;
    }

    public File getCacheFile() {
        return getCacheFile(identity, version);
    }

    public int getUrlRuleIndexInStrategy(String urlString) {
        return getUrlRuleIndexInStrategy(urlString, false);
    }

    /**
     * Scans rules in array order and returns the first match, so earlier rules win. Null entries
     * are skipped. With usingInDownload set, rules not flagged for download are also skipped.
     * Returns -1 when nothing matches.
     */
    public int getUrlRuleIndexInStrategy(String urlString, boolean usingInDownload) {
        if (rules == null || rules.length == 0) {
            return -1;
        }
        int size = rules.length;
        for (int i = 0; i < size; ++i) {
            UrlRules rule = rules[i];
            if (rule == null) {
                continue;
            }
            if (usingInDownload && !rule.usingInDownload)
                continue;
            if (urlMatchPattern(urlString, rule.urlPattern)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * ruleIndex is expected to come from getUrlRuleIndexInStrategy. A negative index or an empty
     * rule set returns the input buffer unchanged.
     */
    public ChannelBuffer useStrategyOnChannel(ChannelBuffer channel, int ruleIndex, String url, String referUrl) {

        if (ruleIndex < 0 || rules == null || rules.length == 0) {
            return channel;
        }

        UrlRules rule = rules[ruleIndex];

        try {
            DefaultHttpResponse response = ResponseChannelConverter.decodeResponse(channel);

            int size = rule.cacheModifyRules.length;
            String[] pattern = new String[size];
            String[] replacement = new String[size];
            for (int i = 0; i < size; ++i) {
                pattern[i] = rule.cacheModifyRules[i].pattern;
                replacement[i] = rule.cacheModifyRules[i].replacement;

                // A "{{...key}}" placeholder takes the value of query parameter "key" from the url or refer url.
                if (pattern[i].startsWith("{{") && pattern[i].endsWith("}}")
                        && replacement[i].startsWith("{{") && replacement[i].endsWith("}}")) {
                    // The key is the text after the last dot, before the closing braces:
                    // "{{url.id}}" has its dot at index 5, so substring(6, 8) gives "id".
                    String patternKey = pattern[i].substring(pattern[i].lastIndexOf('.') + 1, pattern[i].length() - 2);
                    String replacementKey = replacement[i].substring(replacement[i].lastIndexOf('.') + 1, replacement[i].length() - 2);

                    if (TextUtils.isEmpty(patternKey) || TextUtils.isEmpty(replacementKey) ||
                            TextUtils.isEmpty(url) || TextUtils.isEmpty(referUrl)) {
                        // One unresolvable placeholder cancels the whole rule, and the original
                        // buffer is returned with no replacements applied.
                        return channel;
                    }

                    Uri urlUri = Uri.parse(url);
                    // The pattern takes its value from the request URL and the replacement from
                    // the referring URL, so both must carry their keys.
                    pattern[i] = urlUri.getQueryParameter(patternKey);
                    Uri referUrlUri = Uri.parse(referUrl);
                    replacement[i] = referUrlUri.getQueryParameter(replacementKey);

                    if (TextUtils.isEmpty(pattern[i]) || TextUtils.isEmpty(replacement[i])) {
                        return channel;
                    }
                }
            }
            // The two arrays are passed as parallel lists, so pattern[i] pairs with
            // replacement[i].
            com.brarofen.p4.webdownload.util.ResponseModifier.applyReplacements(response, null, pattern, replacement, strategyMatchPatternOnlyOnce(identity, version));
            return ResponseChannelConverter.encodeResponse(response);
        } catch (Exception e) {
            // Any failure in decoding, substitution or encoding yields null rather than the
            // original buffer, so callers must handle null separately from an unchanged result.
            return null;
        }
    }
}
