package com.brarofen.p4.netcheck.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the network check probes, as the check API gives it: public URLs with their expected
 * answers, domains to connect to, hosts to ping and files to download.
 */
public class Configs implements Serializable {

  private static final long serialVersionUID = 1L;

  /** Each entry: the URL, a label and the text the URL must answer. */
  public static class Publics implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<List<String>> urls;

    public List<List<String>> getUrls() {
      return urls;
    }
  }

  public static class TestDomain implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> domains;

    public List<String> getDomains() {
      return domains;
    }
  }

  private Publics publics;
  private TestDomain testDomain;
  private List<String> ping;
  private List<List<String>> download;

  public Publics getPublics() {
    return publics;
  }

  public TestDomain getTestDomain() {
    return testDomain;
  }

  public List<String> getPing() {
    return ping;
  }

  public List<List<String>> getDownload() {
    return download;
  }
}
