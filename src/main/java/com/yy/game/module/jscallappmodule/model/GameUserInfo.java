/*
 * Plain data holder for a user's profile given to games: identity, avatar, birthday, sex,
 * nickname, city, zodiac, location fields and login times.
 */
package com.yy.game.module.jscallappmodule.model;

import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class GameUserInfo {
    public long uid;
    public String avatar;
    public String birthday;
    public int sex;
    public String nick;
    public String city;
    public int zodiac;
    public String locationTude;
    public long hideLocation;
    public long vid;
    public long firstLoginTime;
    public long lastLoginTime;
}
