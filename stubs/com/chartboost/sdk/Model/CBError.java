// Stand-in for the Chartboost SDK (ad service, not part of this project): its error kinds.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { }
}
