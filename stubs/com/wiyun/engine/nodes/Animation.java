// Stand-in for WiEngine's Animation (no renderer here): the project only declares one.
package com.wiyun.engine.nodes;

public class Animation {
}
