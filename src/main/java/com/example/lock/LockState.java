/*
 * Static int flags shared across the process; unlockState is volatile so other threads see its
 * writes.
 */
package com.example.lock;

public class LockState {
	public static volatile int unlockState = 0;
	public static int stateB = 0;
}
