package com.brarofen.p4.webdownload.util;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpResponse;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites the text body of a cached response: each pattern (taken literally) is replaced by its
 * replacement, everywhere or only at its first place, and the Content-Length follows the new body.
 */
public final class ResponseModifier {

  private ResponseModifier() {
  }

  /**
   * A null charset name means UTF-8.
   */
  public static void applyReplacements(HttpResponse response, String charsetName,
      String[] patterns, String[] replacements, boolean firstOnly) {
    ChannelBuffer content = response.getContent();
    if (content == null || patterns == null || replacements == null) {
      return;
    }
    Charset charset = Charset.forName(charsetName == null ? "UTF-8" : charsetName);
    String body = content.toString(charset);
    for (int i = 0; i < patterns.length && i < replacements.length; i++) {
      if (patterns[i] == null || replacements[i] == null) {
        continue;
      }
      Matcher matcher = Pattern.compile(Pattern.quote(patterns[i])).matcher(body);
      String replacement = Matcher.quoteReplacement(replacements[i]);
      body = firstOnly ? matcher.replaceFirst(replacement) : matcher.replaceAll(replacement);
    }
    byte[] bytes = body.getBytes(charset);
    response.setContent(ChannelBuffers.wrappedBuffer(bytes));
    HttpHeaders.setContentLength(response, bytes.length);
  }
}
