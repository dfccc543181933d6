// Stand-in for Firebase Storage's task snapshot type (not served here).
package com.google.firebase.storage;

public class o_2 {
}
