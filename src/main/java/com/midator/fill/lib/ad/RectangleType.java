/*
 * Lists the rectangle ad networks. Each constant creates a new instance of its own RectangleAd
 * implementation through getRectangleInstance, and valueOf turns a stored integer into a constant.
 */
package com.midator.fill.lib.ad;

public enum RectangleType {
    /**
     * Each constant's override builds a new ad object on every call, never a shared one, so the
     * caller owns the instance it receives.
     */
    AdMob {
        @Override
        RectangleAd getRectangleInstance() {
            return new AdMobRectangle();
        }
    },

    Nend {
        @Override
        RectangleAd getRectangleInstance() {
            return new NendRectangle();
        }
    },

    Imobile {
        @Override
        RectangleAd getRectangleInstance() {
            return new ImobileRectangle();
        }
    },

    FIVE {
        @Override
        RectangleAd getRectangleInstance() {
            return new FIVERectangle();
        }
    };

    // intからEnum変換を行う
    public static RectangleType valueOf(int value) {
        RectangleType result;
        // Values 0 to 3 map to AdMob, Nend, Imobile and FIVE in that order; any other value
        // throws.
        switch (value) {
            case 0:
                result = AdMob;
                break;
            case 1:
                result = Nend;
                break;
            case 2:
                result = Imobile;
                break;
            case 3:
                result = FIVE;
                break;
            default:
                throw new IllegalArgumentException("invalid rectangle type");
        }
        return result;
    }

    /**
     * 広告を生成して返す
     *
     * @return 広告
     */
    abstract RectangleAd getRectangleInstance();
}
