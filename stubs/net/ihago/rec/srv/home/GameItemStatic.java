// Stand-in for the protocol message net.ihago.rec.srv.home.GameItemStatic: one game of the
// server's list (plain fields in place of the generated message).
package net.ihago.rec.srv.home;

import java.util.List;
import java.util.Map;

public class GameItemStatic {
    public String GID, Name, BDesc, KeyNoteDesc, SURL, RURL, Barrage, TTmpDyURL, TTmpStURL, TPreURL;
    public String RuleBgURL, BColor;
    public Boolean Horizontal, IsAr, IsFirstLaunch;
    public Long RoomTemplate, MinPCount, GoldDST, GoldDET;
    public Integer Mode, SubMode, PCount, VType, MinAppVer, ConType;
    public Map<String, String> tagMaps;
    public List<Rule> Rules;
    public Package Pkg;
    public MultiModeSetting MultiMode;

    public static class Package {
        public String PkgURL, MD5, Ver, DefLang, YunGamePkgName;
        public Long DevType;
        public List<String> LangList;
        public Boolean GrayEnAble;
    }

    public static class MultiModeSetting {
        public String BgColor, ImBgURL, MatchBgURL;
        public List<ModeConf> MultiModes;
    }

    public static class ModeConf {
        public Integer Template, PlayerCount, GuideType, Status;
        public String Name, Desc, CardImgURL, TagURL, BgURL, Icon;
    }

    public static class Rule {
        public String BgURL, Content, title;
    }
}
