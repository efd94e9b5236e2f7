/*
 * Static int and long conversions from long, double and float that forward each argument unchanged
 * to the same-named static methods of BaseFragment.
 */
package app.numeric;

public final class PrimitiveConverter extends BaseFragment{

    public static int longToInt(long from){
        return BaseFragment.longToInt(from);
    }

    public static int doubleToInt(double from){
        return BaseFragment.doubleToInt(from);
    }

    public static int floatToInt(float from){
        return BaseFragment.floatToInt(from);
    }

    public static long doubleToLong(double from){
        return BaseFragment.doubleToLong(from);
    }

}//end
