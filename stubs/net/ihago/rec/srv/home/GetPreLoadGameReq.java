// Stand-in for the protocol message net.ihago.rec.srv.home.GetPreLoadGameReq: asks for the games to
// pre-download.
package net.ihago.rec.srv.home;

public class GetPreLoadGameReq {
    public static final class Builder {
        public GetPreLoadGameReq build() {
            return new GetPreLoadGameReq();
        }
    }
}
