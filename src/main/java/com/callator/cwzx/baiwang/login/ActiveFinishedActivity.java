/*
 * Declares an empty class with no fields or methods.
 */
package com.callator.cwzx.baiwang.login;

public class ActiveFinishedActivity {
}
