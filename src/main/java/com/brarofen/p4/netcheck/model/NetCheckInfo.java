/*
 * Carries the results of a network check as plain serializable data: a Common block of device and
 * network details with a nested DnsInfo, plus five lists of Infos entries, one each for ping,
 * traceroute, publics, tcp and download. Values go in through setters, and only udid and
 * Infos.value can be read back here.
 */
package com.brarofen.p4.netcheck.model;

import java.io.Serializable;
import java.util.List;

public class NetCheckInfo implements Serializable {

  /**
   * Details about the whole check run, held once per NetCheckInfo rather than once per result.
   */
  public static class Common implements Serializable {

    private String        udid;
    private String        network;
    private String        ip;
    private String        datetime;
    private String        area;
    private String        space;
    private DnsInfo       dns;

    public String getUdid() {
      return udid;
    }

    public void setUdid(String udid) {
      this.udid = udid;
    }

    public void setNetwork(String network) {
      this.network = network;
    }

    public void setIp(String ip) {
      this.ip = ip;
    }

    public void setDatetime(String datetime) {
      this.datetime = datetime;
    }

    public void setArea(String area) {
      this.area = area;
    }

    public void setSpace(String space) {
      this.space = space;
    }

    public void setDns(DnsInfo dns) {
      this.dns = dns;
    }
  }

  public static class DnsInfo implements Serializable {

    private String dns;
    private String dnsaddr;
    private String dnsmatch;

    public void setDns(String dns) {
      this.dns = dns;
    }
  }

  /**
   * One check result made of three strings: a result, an info text and a value.
   */
  public static class Infos implements Serializable {

    private String result;
    private String info;
    private String value;

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }

    public void setResult(String result) {
      this.result = result;
    }

    public void setInfo(String info) {
      this.info = info;
    }
  }

  /**
   * Each list setter below stores the reference it is given, so later changes the caller makes to
   * that list also show up here.
   */
  private Common        common;
  private List<Infos>   ping;
  private List<Infos>   traceroute;
  private List<Infos>   publics;
  private List<Infos>   tcp;
  private List<Infos>   download;

  public void setCommon(Common common) {
    this.common = common;
  }

  public void setPing(List<Infos> ping) {
    this.ping = ping;
  }

  public void setTraceroute(List<Infos> traceroute) {
    this.traceroute = traceroute;
  }

  public void setPublics(List<Infos> publics) {
    this.publics = publics;
  }

  public void setTcp(List<Infos> tcp) {
    this.tcp = tcp;
  }

  public void setDownload(List<Infos> download) {
    this.download = download;
  }
}
