// Stand-in for the protocol message net.ihago.rec.srv.home.GetPreLoadGameRes: the games to
// pre-download.
package net.ihago.rec.srv.home;

import java.util.ArrayList;
import java.util.List;

public class GetPreLoadGameRes {
    public List<GameItemStatic> GStatics = new ArrayList<>();
}
