package com.viyu.lockpattern.demo;

import com.viyu.lockpattern.SetLockPatternActivity;

/**
 * Stand-in for the lock-pattern library's demo: it sets a pattern as SetLockPatternActivity does.
 */
public class MainActivity extends SetLockPatternActivity {
}
