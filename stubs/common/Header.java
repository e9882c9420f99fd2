// Stand-in for the protocol message common.Header: the service name, sequence id and result code
// of a request or its answer.
package common;

public final class Header {
    public final String sname;
    public final Long seqid;
    public final Long code;

    public Header(String sname, long seqid, long code) {
        this.sname = sname;
        this.seqid = seqid;
        this.code = code;
    }
}
