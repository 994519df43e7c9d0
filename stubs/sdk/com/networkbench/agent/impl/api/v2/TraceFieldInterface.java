/*
 * Stand-in for the Tingyun/NetworkBench APM agent, which no registry serves: the marker interface
 * its build step adds to traced activities. It declares nothing.
 */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
