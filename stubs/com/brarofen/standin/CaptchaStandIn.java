package com.brarofen.standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * STAND-IN: the store's comment captcha, which can't be had, on the stand-in server.
 * "comments/captcha" draws a new four-digit code for the asked package as a PNG and keeps it;
 * "comments/captcha/check" answers whether the given code is the one kept for that package (a
 * code passes once).
 */
public final class CaptchaStandIn {

  private static final SecureRandom RANDOM = new SecureRandom();
  private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();

  private CaptchaStandIn() {}

  /** The code last drawn for a package, or null: a test reads the picture's text through it. */
  public static String codeFor(String packageName) {
    return CODES.get(packageName);
  }

  static void register(StandInServer server) {
    server.addEndpoint("/v1/comments/captcha", request -> {
      String packageName = request.param("packageName", "");
      String code = String.format("%04d", RANDOM.nextInt(10000));
      CODES.put(packageName, code);
      return new StandInServer.Response(200, "image/png", draw(code));
    });
    server.addEndpoint("/v1/comments/captcha/check", request -> {
      String packageName = request.param("packageName", "");
      String code = request.param("code", "");
      JsonObject answer = new JsonObject();
      answer.addProperty("passed", !code.isEmpty() && CODES.remove(packageName, code));
      return answer;
    });
  }

  private static byte[] draw(String code) throws IOException {
    BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    graphics.setColor(Color.WHITE);
    graphics.fillRect(0, 0, 120, 48);
    graphics.setColor(Color.DARK_GRAY);
    graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
    graphics.drawString(code, 18, 34);
    graphics.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }
}
