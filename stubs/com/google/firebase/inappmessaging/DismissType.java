// Stand-in for com.google.firebase.inappmessaging.DismissType (FIAM metrics proto enum, not served).
package com.google.firebase.inappmessaging;

public enum DismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }
