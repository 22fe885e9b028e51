// Stand-in for Alibaba mtop remotebusiness (private repo, not served by the registry):
// the business flavour of an mtop call builder; no call is ever sent.
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.intf.MtopBuilder;

public class MtopBusiness extends MtopBuilder {
}
