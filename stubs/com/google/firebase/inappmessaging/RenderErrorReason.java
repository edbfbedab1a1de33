// Stand-in for com.google.firebase.inappmessaging.RenderErrorReason (FIAM metrics proto enum, not served).
package com.google.firebase.inappmessaging;

public enum RenderErrorReason { UNSPECIFIED_RENDER_ERROR, IMAGE_FETCH_ERROR, IMAGE_DISPLAY_ERROR, IMAGE_UNSUPPORTED_FORMAT }
