// Stand-in for condom (com.oasisfeng.condom:library, not served by the registry):
// the kind of outbound request an OutboundJudge is asked about.
package com.oasisfeng.condom;

public enum OutboundType {
    CONTENT
}
