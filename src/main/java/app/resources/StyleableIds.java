/*
 * Holds two kinds of static constants: int arrays named styleable1 through styleable135, and int
 * index constants whose names pair an array number N with a position K. Each index constant's
 * value equals the K in its name. Checked one by one, each value is also below the length of the
 * styleableN array with the same N, so styleableN[styleableNIndexK] reads the element at position
 * K. Nothing in the code ties an index to its array except the shared N in the two names, so
 * callers must pair them correctly. There are no methods; callers read the fields directly.
 */
package app.resources;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance has no fields of its own, and all use is through the static fields. Every int field
 * below is a compile-time constant, so javac copies its value into each class that reads it. After
 * changing one of these values, every reader must be recompiled, or it keeps the old number.
 */
public final class StyleableIds {
	/**
	 * styleable45Index1 selects styleable45[1], which is 2130968674. Its partner styleable45Index0
	 * appears much further down. The index constants are interleaved across arrays rather than
	 * grouped, so search by name and do not rely on neighbouring lines. Declaration order has no
	 * effect on these values, because each one is a literal.
	 */
	public static final int styleable45Index1 = 1;
	/**
	 * styleable71 has index constants for positions 0 through 16 and for 19 and 20, but none for
	 * 17 or 18. Code that needs those two positions has to use the literal numbers. Here
	 * styleable71[14] is 2130969200.
	 */
	public static final int styleable71Index14 = 14;
	public static final int styleable80Index0 = 0;
	public static final int styleable102Index0 = 0;
	public static final int styleable111Index21 = 21;
	/**
	 * styleable123 has index constants for positions 0 through 10, 12 and 14, but not for 11, 13
	 * or 15, although the array has 16 elements. Here styleable123[2] is 16842903.
	 */
	public static final int styleable123Index2 = 2;
	/**
	 * styleable125 has 67 elements, at positions 0 through 66. Index constants exist for 0 through
	 * 56 and for 59 through 66, and none exist for 57 or 58. Worked example: styleable125Index38
	 * reads styleable125[38], which is 2130969173.
	 */
	public static final int styleable125Index38 = 38;
	/**
	 * This is the only index constant for styleable25, even though that array holds 13 values.
	 * styleable25[3] is 2130968737. The first two elements are 16843071 and 16843072, and position
	 * 2 holds 2130968736.
	 */
	public static final int styleable25Index3 = 3;
	/**
	 * The three styleable28 constants, for positions 0, 1 and 2, cover every element of that
	 * three-element array.
	 */
	public static final int styleable28Index0 = 0;
	public static final int styleable71Index15 = 15;
	public static final int styleable80Index1 = 1;
	public static final int styleable123Index3 = 3;
	public static final int styleable125Index39 = 39;
	public static final int styleable28Index1 = 1;
	public static final int styleable71Index16 = 16;
	public static final int styleable80Index2 = 2;
	public static final int styleable103Index0 = 0;
	public static final int styleable123Index4 = 4;
	public static final int styleable125Index40 = 40;
	/**
	 * styleable26 has 42 elements. Index constants cover positions 0 through 37 and 39 through 41,
	 * with none for 38. The final one, styleable26Index41, reads 2130969883, the last element.
	 */
	public static final int styleable26Index0 = 0;
	public static final int styleable28Index2 = 2;
	/**
	 * styleable47 holds the single value 2130968673. The same value sits at position 0 of
	 * styleable45, but the two arrays are separate objects, and each has its own index constant.
	 */
	public static final int styleable47Index0 = 0;
	public static final int styleable71Index19 = 19;
	public static final int styleable103Index1 = 1;
	/**
	 * The styleable113 constants, for positions 0 through 7, cover all eight elements. Position 6
	 * holds 2130969059, a value that appears in many other arrays at other positions.
	 */
	public static final int styleable113Index0 = 0;
	public static final int styleable123Index5 = 5;
	public static final int styleable125Index41 = 41;
	/**
	 * The styleable19 constants, for positions 0 through 11, cover all twelve elements of that
	 * array.
	 */
	public static final int styleable19Index0 = 0;
	public static final int styleable26Index1 = 1;
	public static final int styleable71Index20 = 20;
	/**
	 * styleable80 and styleable81 agree at positions 1 and 2, which hold 16844159 and 2130969357,
	 * but differ at position 0. So styleable81Index0 and styleable80Index0 both equal 0 yet read
	 * different values.
	 */
	public static final int styleable81Index0 = 0;
	public static final int styleable113Index1 = 1;
	public static final int styleable123Index6 = 6;
	public static final int styleable125Index42 = 42;
	public static final int styleable19Index1 = 1;
	public static final int styleable26Index2 = 2;
	/**
	 * styleable29 has two elements, and both positions have a constant.
	 */
	public static final int styleable29Index0 = 0;
	public static final int styleable48Index0 = 0;
	public static final int styleable81Index1 = 1;
	public static final int styleable113Index2 = 2;
	public static final int styleable123Index7 = 7;
	public static final int styleable125Index43 = 43;
	public static final int styleable19Index2 = 2;
	public static final int styleable26Index3 = 3;
	public static final int styleable29Index1 = 1;
	public static final int styleable48Index1 = 1;
	/**
	 * styleable72 is {2130968759, 2130969650, 2130969718}. The value at position 1 also sits at
	 * styleable27[4], and the value at position 2 at styleable27[6]. The same number can therefore
	 * appear at different positions in different arrays, and an index is only meaningful with its
	 * own array.
	 */
	public static final int styleable72Index0 = 0;
	public static final int styleable81Index2 = 2;
	public static final int styleable113Index3 = 3;
	public static final int styleable123Index8 = 8;
	public static final int styleable125Index44 = 44;
	public static final int styleable19Index3 = 3;
	public static final int styleable26Index4 = 4;
	public static final int styleable72Index1 = 1;
	public static final int styleable113Index4 = 4;
	public static final int styleable123Index9 = 9;
	public static final int styleable125Index45 = 45;
	public static final int styleable19Index4 = 4;
	public static final int styleable26Index5 = 5;
	/**
	 * styleable30[1] is 2130969414, which is also the only element of styleable102. So
	 * styleable30Index1 and styleable102Index0 differ as indices but select the same value.
	 */
	public static final int styleable30Index0 = 0;
	public static final int styleable72Index2 = 2;
	/**
	 * styleable107 has a single element, so 0 is its only valid index.
	 */
	public static final int styleable107Index0 = 0;
	public static final int styleable113Index5 = 5;
	public static final int styleable123Index10 = 10;
	public static final int styleable125Index46 = 46;
	public static final int styleable19Index5 = 5;
	public static final int styleable26Index6 = 6;
	public static final int styleable30Index1 = 1;
	/**
	 * The styleable83 constants, for positions 0 through 4, cover all five elements of that array.
	 */
	public static final int styleable83Index0 = 0;
	public static final int styleable113Index6 = 6;
	public static final int styleable123Index12 = 12;
	public static final int styleable125Index47 = 47;
	public static final int styleable19Index6 = 6;
	public static final int styleable26Index7 = 7;
	public static final int styleable30Index2 = 2;
	/**
	 * The styleable51 constants, for positions 0 through 2, cover the whole three-element array.
	 * Position 0 holds 16843017, which is in the lower range.
	 */
	public static final int styleable51Index0 = 0;
	/**
	 * styleable73 has constants for positions 1, 2, 3, 4, 6, 7, 8 and 9, but none for 0 or 5. The
	 * element at position 0 is 16843277, and the one at position 5 is 2130969493.
	 */
	public static final int styleable73Index1 = 1;
	public static final int styleable83Index1 = 1;
	public static final int styleable113Index7 = 7;
	public static final int styleable123Index14 = 14;
	public static final int styleable125Index48 = 48;
	public static final int styleable19Index7 = 7;
	public static final int styleable26Index8 = 8;
	public static final int styleable51Index1 = 1;
	public static final int styleable73Index2 = 2;
	public static final int styleable83Index2 = 2;
	/**
	 * The styleable109 constants, for positions 0 through 9, cover all ten elements of that array.
	 */
	public static final int styleable109Index0 = 0;
	public static final int styleable125Index49 = 49;
	public static final int styleable19Index8 = 8;
	public static final int styleable26Index9 = 9;
	public static final int styleable31Index0 = 0;
	public static final int styleable51Index2 = 2;
	public static final int styleable73Index3 = 3;
	public static final int styleable83Index3 = 3;
	public static final int styleable109Index1 = 1;
	/**
	 * styleable124 has one element, 2130969873, so 0 is the only valid index.
	 */
	public static final int styleable124Index0 = 0;
	public static final int styleable125Index50 = 50;
	public static final int styleable19Index9 = 9;
	public static final int styleable26Index10 = 10;
	public static final int styleable31Index1 = 1;
	public static final int styleable73Index4 = 4;
	public static final int styleable83Index4 = 4;
	public static final int styleable109Index2 = 2;
	public static final int styleable125Index51 = 51;
	public static final int styleable19Index10 = 10;
	public static final int styleable26Index11 = 11;
	public static final int styleable31Index2 = 2;
	public static final int styleable73Index6 = 6;
	public static final int styleable109Index3 = 3;
	/**
	 * styleable125Index0 reads 16842766, the first of seven lower-range values at the start of
	 * styleable125.
	 */
	public static final int styleable125Index0 = 0;
	public static final int styleable125Index52 = 52;
	public static final int styleable19Index11 = 11;
	public static final int styleable26Index12 = 12;
	public static final int styleable31Index3 = 3;
	public static final int styleable73Index7 = 7;
	public static final int styleable109Index4 = 4;
	public static final int styleable125Index1 = 1;
	public static final int styleable125Index53 = 53;
	public static final int styleable26Index13 = 13;
	public static final int styleable31Index4 = 4;
	public static final int styleable73Index8 = 8;
	public static final int styleable109Index5 = 5;
	public static final int styleable125Index2 = 2;
	public static final int styleable125Index54 = 54;
	/**
	 * styleable20 has constants for positions 1 through 8, but none for position 0, which holds
	 * 16843065.
	 */
	public static final int styleable20Index1 = 1;
	public static final int styleable26Index14 = 14;
	public static final int styleable31Index5 = 5;
	public static final int styleable73Index9 = 9;
	public static final int styleable109Index6 = 6;
	public static final int styleable125Index3 = 3;
	public static final int styleable125Index55 = 55;
	public static final int styleable20Index2 = 2;
	public static final int styleable26Index15 = 15;
	public static final int styleable31Index6 = 6;
	public static final int styleable109Index7 = 7;
	public static final int styleable125Index4 = 4;
	public static final int styleable125Index56 = 56;
	public static final int styleable20Index3 = 3;
	public static final int styleable26Index16 = 16;
	public static final int styleable31Index7 = 7;
	/**
	 * The styleable74 constants, for positions 0 through 9, cover all ten elements of that array.
	 */
	public static final int styleable74Index0 = 0;
	public static final int styleable109Index8 = 8;
	/**
	 * The styleable121 constants, for positions 0 through 2, cover all three elements of that
	 * array.
	 */
	public static final int styleable121Index0 = 0;
	public static final int styleable125Index5 = 5;
	public static final int styleable125Index59 = 59;
	public static final int styleable20Index4 = 4;
	public static final int styleable26Index17 = 17;
	public static final int styleable31Index8 = 8;
	public static final int styleable74Index1 = 1;
	public static final int styleable109Index9 = 9;
	public static final int styleable121Index1 = 1;
	public static final int styleable125Index6 = 6;
	public static final int styleable125Index60 = 60;
	public static final int styleable20Index5 = 5;
	public static final int styleable26Index18 = 18;
	public static final int styleable31Index9 = 9;
	public static final int styleable74Index2 = 2;
	public static final int styleable121Index2 = 2;
	public static final int styleable125Index7 = 7;
	public static final int styleable125Index61 = 61;
	public static final int styleable20Index6 = 6;
	public static final int styleable26Index19 = 19;
	public static final int styleable31Index10 = 10;
	public static final int styleable74Index3 = 3;
	/**
	 * styleable110 has eleven elements. Index constants exist for positions 0 through 6, 9 and 10,
	 * and none for 7 or 8, which hold 2130969662 and 2130969665.
	 */
	public static final int styleable110Index0 = 0;
	public static final int styleable125Index8 = 8;
	public static final int styleable125Index62 = 62;
	public static final int styleable20Index7 = 7;
	public static final int styleable26Index20 = 20;
	public static final int styleable31Index11 = 11;
	public static final int styleable74Index4 = 4;
	public static final int styleable110Index1 = 1;
	/**
	 * The styleable122 constants, for positions 0 through 25, cover all 26 elements of that array.
	 */
	public static final int styleable122Index0 = 0;
	public static final int styleable125Index9 = 9;
	public static final int styleable125Index63 = 63;
	public static final int styleable20Index8 = 8;
	public static final int styleable26Index21 = 21;
	public static final int styleable31Index12 = 12;
	public static final int styleable74Index5 = 5;
	/**
	 * The styleable93 constants, for positions 0 through 4, cover all five elements of that array.
	 */
	public static final int styleable93Index0 = 0;
	public static final int styleable110Index2 = 2;
	public static final int styleable122Index1 = 1;
	public static final int styleable125Index10 = 10;
	public static final int styleable125Index64 = 64;
	public static final int styleable26Index22 = 22;
	public static final int styleable31Index13 = 13;
	public static final int styleable74Index6 = 6;
	public static final int styleable93Index1 = 1;
	public static final int styleable110Index3 = 3;
	public static final int styleable122Index2 = 2;
	public static final int styleable125Index11 = 11;
	public static final int styleable125Index65 = 65;
	public static final int styleable26Index23 = 23;
	public static final int styleable31Index14 = 14;
	public static final int styleable74Index7 = 7;
	public static final int styleable93Index2 = 2;
	public static final int styleable110Index4 = 4;
	public static final int styleable122Index3 = 3;
	public static final int styleable125Index12 = 12;
	public static final int styleable125Index66 = 66;
	/**
	 * styleable22 has two elements, 16843072 and 2130969233, and both have constants.
	 */
	public static final int styleable22Index0 = 0;
	public static final int styleable26Index24 = 24;
	public static final int styleable31Index15 = 15;
	public static final int styleable74Index8 = 8;
	public static final int styleable93Index3 = 3;
	public static final int styleable110Index5 = 5;
	public static final int styleable122Index4 = 4;
	public static final int styleable125Index13 = 13;
	public static final int styleable22Index1 = 1;
	public static final int styleable26Index25 = 25;
	public static final int styleable31Index16 = 16;
	/**
	 * styleable66 has two elements, and both positions have a constant.
	 */
	public static final int styleable66Index0 = 0;
	public static final int styleable74Index9 = 9;
	public static final int styleable93Index4 = 4;
	public static final int styleable110Index6 = 6;
	public static final int styleable122Index5 = 5;
	public static final int styleable125Index14 = 14;
	/**
	 * The styleable126 constants, for positions 0 through 2, cover all three elements of that
	 * array.
	 */
	public static final int styleable126Index0 = 0;
	public static final int styleable26Index26 = 26;
	public static final int styleable31Index17 = 17;
	public static final int styleable66Index1 = 1;
	public static final int styleable110Index9 = 9;
	public static final int styleable122Index6 = 6;
	public static final int styleable125Index15 = 15;
	public static final int styleable126Index1 = 1;
	/**
	 * styleable23 has 22 elements. Its constants run from position 0 to 20, so position 21, which
	 * holds 2130969665, has none.
	 */
	public static final int styleable23Index0 = 0;
	public static final int styleable26Index27 = 27;
	public static final int styleable31Index18 = 18;
	/**
	 * styleable75 has constants for positions 0 through 7, 11 and 12, and none for 8, 9 or 10.
	 * Worked example: styleable75Index12 reads 2130969755, the last element.
	 */
	public static final int styleable75Index0 = 0;
	/**
	 * The styleable94 constants, for positions 0 through 13, cover all fourteen elements of that
	 * array.
	 */
	public static final int styleable94Index0 = 0;
	public static final int styleable110Index10 = 10;
	public static final int styleable122Index7 = 7;
	public static final int styleable125Index16 = 16;
	public static final int styleable126Index2 = 2;
	public static final int styleable23Index1 = 1;
	public static final int styleable26Index28 = 28;
	public static final int styleable31Index19 = 19;
	public static final int styleable75Index1 = 1;
	public static final int styleable94Index1 = 1;
	public static final int styleable122Index8 = 8;
	public static final int styleable125Index17 = 17;
	public static final int styleable23Index2 = 2;
	public static final int styleable26Index29 = 29;
	public static final int styleable31Index20 = 20;
	public static final int styleable75Index2 = 2;
	public static final int styleable94Index2 = 2;
	/**
	 * styleable111 has constants for positions 0 and 2 through 21, but none for position 1, which
	 * holds 16842788.
	 */
	public static final int styleable111Index0 = 0;
	public static final int styleable122Index9 = 9;
	public static final int styleable125Index18 = 18;
	public static final int styleable23Index3 = 3;
	public static final int styleable26Index30 = 30;
	public static final int styleable31Index21 = 21;
	public static final int styleable75Index3 = 3;
	public static final int styleable94Index3 = 3;
	public static final int styleable111Index2 = 2;
	public static final int styleable122Index10 = 10;
	public static final int styleable125Index19 = 19;
	/**
	 * The styleable128 constants, for positions 0 through 7, cover all eight elements of that
	 * array.
	 */
	public static final int styleable128Index0 = 0;
	public static final int styleable23Index4 = 4;
	public static final int styleable26Index31 = 31;
	public static final int styleable31Index22 = 22;
	/**
	 * The styleable70 constants, for positions 0 through 2, cover all three elements of that
	 * array.
	 */
	public static final int styleable70Index0 = 0;
	public static final int styleable75Index4 = 4;
	public static final int styleable94Index4 = 4;
	public static final int styleable111Index3 = 3;
	public static final int styleable122Index11 = 11;
	public static final int styleable125Index20 = 20;
	public static final int styleable128Index1 = 1;
	public static final int styleable23Index5 = 5;
	public static final int styleable26Index32 = 32;
	public static final int styleable70Index1 = 1;
	public static final int styleable75Index5 = 5;
	public static final int styleable94Index5 = 5;
	public static final int styleable111Index4 = 4;
	public static final int styleable122Index12 = 12;
	public static final int styleable125Index21 = 21;
	public static final int styleable128Index2 = 2;
	public static final int styleable23Index6 = 6;
	public static final int styleable26Index33 = 33;
	public static final int styleable32Index0 = 0;
	public static final int styleable70Index2 = 2;
	public static final int styleable75Index6 = 6;
	public static final int styleable94Index6 = 6;
	public static final int styleable111Index5 = 5;
	public static final int styleable122Index13 = 13;
	public static final int styleable125Index22 = 22;
	public static final int styleable128Index3 = 3;
	/**
	 * The styleable11 constants, for positions 0 through 7, cover all eight elements.
	 * styleable11Index3 reads 2130969059. That same value is styleable71[9] and styleable21[1],
	 * which again shows that the position of a value depends on the array.
	 */
	public static final int styleable11Index0 = 0;
	public static final int styleable23Index7 = 7;
	public static final int styleable26Index34 = 34;
	public static final int styleable32Index1 = 1;
	public static final int styleable75Index7 = 7;
	public static final int styleable94Index7 = 7;
	public static final int styleable111Index6 = 6;
	public static final int styleable122Index14 = 14;
	public static final int styleable125Index23 = 23;
	public static final int styleable128Index4 = 4;
	public static final int styleable11Index1 = 1;
	public static final int styleable23Index8 = 8;
	public static final int styleable26Index35 = 35;
	/**
	 * This is the first styleable71 constant in this file; the others are scattered through the
	 * list.
	 */
	public static final int styleable71Index0 = 0;
	public static final int styleable75Index11 = 11;
	public static final int styleable94Index8 = 8;
	public static final int styleable111Index7 = 7;
	public static final int styleable122Index15 = 15;
	public static final int styleable125Index24 = 24;
	public static final int styleable128Index5 = 5;
	public static final int styleable11Index2 = 2;
	public static final int styleable23Index9 = 9;
	public static final int styleable26Index36 = 36;
	public static final int styleable71Index1 = 1;
	public static final int styleable75Index12 = 12;
	public static final int styleable94Index9 = 9;
	public static final int styleable111Index8 = 8;
	public static final int styleable122Index16 = 16;
	public static final int styleable125Index25 = 25;
	public static final int styleable128Index6 = 6;
	public static final int styleable11Index3 = 3;
	public static final int styleable23Index10 = 10;
	public static final int styleable26Index37 = 37;
	public static final int styleable71Index2 = 2;
	public static final int styleable94Index10 = 10;
	public static final int styleable111Index9 = 9;
	public static final int styleable122Index17 = 17;
	public static final int styleable125Index26 = 26;
	public static final int styleable128Index7 = 7;
	public static final int styleable11Index4 = 4;
	public static final int styleable23Index11 = 11;
	public static final int styleable26Index39 = 39;
	public static final int styleable71Index3 = 3;
	/**
	 * styleable76 is {2130968733, 2130968754, 2130969972}, and styleable78 is {2130968733,
	 * 2130969972}. The shared values sit at positions 0 and 2 in styleable76 but at 0 and 1 in
	 * styleable78.
	 */
	public static final int styleable76Index0 = 0;
	public static final int styleable94Index11 = 11;
	public static final int styleable111Index10 = 10;
	public static final int styleable122Index18 = 18;
	public static final int styleable125Index27 = 27;
	public static final int styleable11Index5 = 5;
	public static final int styleable23Index12 = 12;
	public static final int styleable26Index40 = 40;
	public static final int styleable71Index4 = 4;
	public static final int styleable76Index1 = 1;
	public static final int styleable94Index12 = 12;
	public static final int styleable111Index11 = 11;
	public static final int styleable122Index19 = 19;
	public static final int styleable125Index28 = 28;
	public static final int styleable11Index6 = 6;
	public static final int styleable23Index13 = 13;
	public static final int styleable26Index41 = 41;
	public static final int styleable71Index5 = 5;
	public static final int styleable76Index2 = 2;
	public static final int styleable94Index13 = 13;
	public static final int styleable111Index12 = 12;
	public static final int styleable122Index20 = 20;
	public static final int styleable125Index29 = 29;
	public static final int styleable11Index7 = 7;
	public static final int styleable23Index14 = 14;
	public static final int styleable71Index6 = 6;
	public static final int styleable111Index13 = 13;
	public static final int styleable122Index21 = 21;
	public static final int styleable125Index30 = 30;
	public static final int styleable23Index15 = 15;
	/**
	 * The styleable27 constants, for positions 0 through 6, cover all seven elements of that
	 * array.
	 */
	public static final int styleable27Index0 = 0;
	public static final int styleable71Index7 = 7;
	public static final int styleable111Index14 = 14;
	public static final int styleable122Index22 = 22;
	public static final int styleable125Index31 = 31;
	public static final int styleable23Index16 = 16;
	public static final int styleable27Index1 = 1;
	public static final int styleable71Index8 = 8;
	public static final int styleable78Index0 = 0;
	public static final int styleable111Index15 = 15;
	public static final int styleable122Index23 = 23;
	public static final int styleable125Index32 = 32;
	/**
	 * The styleable13 constants, for positions 0 through 2, cover all three elements of that
	 * array.
	 */
	public static final int styleable13Index0 = 0;
	public static final int styleable23Index17 = 17;
	public static final int styleable27Index2 = 2;
	public static final int styleable71Index9 = 9;
	public static final int styleable78Index1 = 1;
	public static final int styleable111Index16 = 16;
	public static final int styleable122Index24 = 24;
	public static final int styleable125Index33 = 33;
	public static final int styleable13Index1 = 1;
	public static final int styleable23Index18 = 18;
	public static final int styleable27Index3 = 3;
	public static final int styleable71Index10 = 10;
	public static final int styleable111Index17 = 17;
	public static final int styleable122Index25 = 25;
	public static final int styleable125Index34 = 34;
	public static final int styleable13Index2 = 2;
	public static final int styleable23Index19 = 19;
	public static final int styleable27Index4 = 4;
	public static final int styleable71Index11 = 11;
	/**
	 * styleable79 is {2130969662, 2130969665}. That same adjacent pair appears in many larger
	 * arrays, for example at styleable125[57] and [58], where no index constant exists.
	 */
	public static final int styleable79Index0 = 0;
	public static final int styleable111Index18 = 18;
	public static final int styleable125Index35 = 35;
	public static final int styleable23Index20 = 20;
	public static final int styleable27Index5 = 5;
	public static final int styleable71Index12 = 12;
	public static final int styleable79Index1 = 1;
	/**
	 * styleable123Index0 reads 16842901, the first of twelve lower-range values in styleable123.
	 */
	public static final int styleable123Index0 = 0;
	public static final int styleable125Index36 = 36;
	public static final int styleable111Index19 = 19;
	public static final int styleable27Index6 = 6;
	public static final int styleable71Index13 = 13;
	public static final int styleable45Index0 = 0;
	public static final int styleable111Index20 = 20;
	public static final int styleable125Index37 = 37;
	public static final int styleable123Index1 = 1;
	
	/**
	 * None of the index constants names styleable1, which has 29 elements. Each non-empty array
	 * below lists its values in strictly increasing order, so values near 16.8 million always come
	 * before values near 2.13 billion. Inserting or removing an element shifts every later
	 * position, while the index constants keep their old numbers. The final modifier fixes only
	 * the array reference; a write into an element is seen by every reader. Reading one of these
	 * array fields triggers class initialization, whereas reading an index constant does not.
	 */
	public static final int[] styleable1 = new int[] { 2130968649, 2130968656, 2130968657, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968966, 2130969012, 2130969013, 2130969059, 2130969172, 2130969180, 2130969189, 2130969190, 2130969194, 2130969214, 2130969239, 2130969375, 2130969488, 2130969565, 2130969575, 2130969576, 2130969765, 2130969769, 2130969909, 2130969923 };
	/**
	 * Single-element array. Its value, 16842931, is also the first element of styleable40 and
	 * styleable65, and position 0 of styleable96.
	 */
	public static final int[] styleable2 = new int[] { 16842931 };
	public static final int[] styleable3 = new int[] { 16843071 };
	/**
	 * styleable4 has length 0. A loop over it runs zero times, and any index into it throws
	 * ArrayIndexOutOfBoundsException. No index constant refers to it.
	 */
	public static final int[] styleable4 = new int[] {};
	public static final int[] styleable5 = new int[] { 2130968649, 2130968656, 2130968812, 2130969172, 2130969769, 2130969923 };
	public static final int[] styleable6 = new int[] { 2130969083, 2130969220 };
	public static final int[] styleable7 = new int[] { 16842994, 2130968724, 2130968727, 2130969364, 2130969365, 2130969484, 2130969700, 2130969716 };
	/**
	 * styleable8 holds the same six values as styleable116, but as a separate object. == compares
	 * them as different, while Arrays.equals reports true. Editing one array leaves the other
	 * unchanged.
	 */
	public static final int[] styleable8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public static final int[] styleable9 = new int[] { 16842960, 16843161 };
	public static final int[] styleable10 = new int[] { 16843161, 16843849, 16843850, 16843851 };
	public static final int[] styleable11 = new int[] { 16842964, 16843919, 16844096, 2130969059, 2130969084, 2130969354, 2130969355, 2130969750 };
	public static final int[] styleable12 = new int[] { 2130969744, 2130969745, 2130969747, 2130969748 };
	public static final int[] styleable13 = new int[] { 2130969348, 2130969349, 2130969350 };
	public static final int[] styleable14 = new int[] { 16843033, 2130969734, 2130969907, 2130969908 };
	public static final int[] styleable15 = new int[] { 16843074, 2130969902, 2130969903, 2130969904 };
	public static final int[] styleable16 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	public static final int[] styleable17 = new int[] { 16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130969038, 2130969040, 2130969041, 2130969042, 2130969044, 2130969045, 2130969046, 2130969047, 2130969113, 2130969147, 2130969156, 2130969268, 2130969357, 2130969823, 2130969878 };
	/**
	 * styleable18 starts with two lower-range values followed by a long run of higher-range
	 * values. No index constant names it, so positions in it must be computed or written as
	 * literals.
	 */
	public static final int[] styleable18 = new int[] { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968617, 2130968618, 2130968619, 2130968620, 2130968641, 2130968696, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968730, 2130968731, 2130968757, 2130968768, 2130968825, 2130968826, 2130968827, 2130968829, 2130968830, 2130968831, 2130968832, 2130968849, 2130968851, 2130968862, 2130968890, 2130969008, 2130969009, 2130969010, 2130969018, 2130969023, 2130969051, 2130969052, 2130969056, 2130969057, 2130969058, 2130969189, 2130969207, 2130969360, 2130969361, 2130969362, 2130969363, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969515, 2130969516, 2130969517, 2130969564, 2130969566, 2130969585, 2130969587, 2130969588, 2130969589, 2130969645, 2130969646, 2130969647, 2130969648, 2130969726, 2130969727, 2130969788, 2130969846, 2130969848, 2130969849, 2130969850, 2130969852, 2130969853, 2130969854, 2130969855, 2130969866, 2130969867, 2130969925, 2130969926, 2130969928, 2130969929, 2130969994, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024 };
	public static final int[] styleable19 = new int[] { 2130968650, 2130968660, 2130968661, 2130968664, 2130968665, 2130968666, 2130969191, 2130969192, 2130969427, 2130969495, 2130969992, 2130969993 };
	public static final int[] styleable20 = new int[] { 16843065, 2130969177, 2130969215, 2130969444, 2130969688, 2130969690, 2130969949, 2130969952, 2130969954 };
	public static final int[] styleable21 = new int[] { 2130968658, 2130969059, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969181, 2130969487, 2130969508, 2130969510, 2130969511 };
	public static final int[] styleable22 = new int[] { 16843072, 2130969233 };
	public static final int[] styleable23 = new int[] { 16843039, 16843040, 16843840, 2130968658, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968681, 2130968682, 2130968683, 2130969162, 2130969382, 2130969383, 2130969384, 2130969508, 2130969510, 2130969511, 2130969514, 2130969662, 2130969665 };
	public static final int[] styleable24 = new int[] { 2130968623 };
	public static final int[] styleable25 = new int[] { 16843071, 16843072, 2130968736, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742, 2130968881, 2130968882, 2130968884, 2130968885, 2130968887 };
	/**
	 * Worked example: styleable26Index33 reads 2130969179, and styleable26Index36 reads
	 * 2130969608. The array has 42 elements in total.
	 */
	public static final int[] styleable26 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968761, 2130968762, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968784, 2130968785, 2130968786, 2130968788, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130969074, 2130969179, 2130969195, 2130969199, 2130969608, 2130969662, 2130969665, 2130969696, 2130969868, 2130969883 };
	public static final int[] styleable27 = new int[] { 2130968760, 2130968780, 2130968781, 2130968782, 2130969650, 2130969717, 2130969718 };
	public static final int[] styleable28 = new int[] { 2130969216, 2130969218, 2130969219 };
	public static final int[] styleable29 = new int[] { 2130968801, 2130968804 };
	public static final int[] styleable30 = new int[] { 2130968802, 2130969414, 2130969651 };
	/**
	 * styleable31Index22 reads the last of its 23 elements, 2130969924.
	 */
	public static final int[] styleable31 = new int[] { 2130968816, 2130968817, 2130968818, 2130968888, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969100, 2130969158, 2130969433, 2130969634, 2130969636, 2130969751, 2130969909, 2130969911,  2130969913,  2130969920, 2130969924 };
	public static final int[] styleable32 = new int[] { 2130969278, 2130969279 };
	public static final int[] styleable33 = new int[] { 16843173, 16843551, 16844359, 2130968625, 2130969264 };
	public static final int[] styleable34 = new int[] { 16843015, 2130968721, 2130968733, 2130968734 };
	/**
	 * styleable35, styleable36 and styleable38 share long runs of values starting at 2130969280,
	 * but their lower-range prefixes differ in length. The same value therefore sits at a
	 * different position in each of them.
	 */
	public static final int[] styleable35 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968630, 2130968670, 2130968671, 2130968672, 2130968755, 2130968870, 2130968871, 2130969037, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969167, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969352, 2130969478, 2130969479, 2130969523, 2130969554, 2130969562, 2130969579, 2130969580, 2130969581, 2130969957, 2130969959, 2130969961, 2130969999 };
	public static final int[] styleable36 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968670, 2130968671, 2130968672, 2130968755, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968867, 2130968870, 2130968871, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969167, 2130969271, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969346, 2130969352 };
	public static final int[] styleable37 = new int[] { 2130968873, 2130969558 };
	public static final int[] styleable38 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968630, 2130968670, 2130968671, 2130968672, 2130968755, 2130968866, 2130968870, 2130968871, 2130968994, 2130969037, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969167, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969352, 2130969478, 2130969479, 2130969523, 2130969554, 2130969562, 2130969581, 2130969959, 2130969961 };
	public static final int[] styleable39 = new int[] { 2130969263, 2130969749 };
	public static final int[] styleable40 = new int[] { 16842931, 2130969275, 2130969276, 2130969277, 2130969326, 2130969339, 2130969340 };
	public static final int[] styleable41 = new int[] { 2130968639, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968967, 2130968968, 2130968969, 2130969442 };
	public static final int[] styleable42 = new int[] { 2130968637, 2130968638, 2130968667, 2130968824, 2130969043, 2130969161, 2130969725, 2130969890 };
	public static final int[] styleable43 = new int[] { 2130969059 };
	public static final int[] styleable44 = new int[] { 2130968815, 2130969059, 2130969094, 2130969179, 2130969696, 2130969712 };
	/**
	 * styleable45Index0 reads 2130968673, and styleable45Index1 reads 2130968674.
	 */
	public static final int[] styleable45 = new int[] {2130968673, 2130968674};
	public static final int[] styleable46 = new int[] { 16842766, 2130968658, 2130968659, 2130968695, 2130969059, 2130969074, 2130969106, 2130969107, 2130969179, 2130969193, 2130969430, 2130969571, 2130969608, 2130969662, 2130969665, 2130969696, 2130969971  };
	public static final int[] styleable47 = new int[] { 2130968673 };
	public static final int[] styleable48 = new int[] { 2130969250, 2130969358 };
	public static final int[] styleable49 = new int[] { 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154 };
	public static final int[] styleable50 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969145, 2130969155, 2130969156, 2130969157, 2130969967  };
	public static final int[] styleable51 = new int[] { 16843017, 16843264, 2130969159 };
	public static final int[] styleable52 = new int[] { 16842755, 16842960, 16842961 };
	public static final int[] styleable53 = new int[] { 16842755, 16842961 };
	public static final int[] styleable54 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
	public static final int[] styleable55 = new int[] { 16843173, 16844052 };
	public static final int[] styleable56 = new int[] { 2130968627, 2130968684, 2130968714, 2130968889, 2130968957, 2130969208, 2130969209, 2130969210, 2130969211, 2130969506, 2130969610, 2130969611, 2130969631, 2130970008 };
	/**
	 * styleable57 holds the same seven values as positions 13 through 19 of styleable23. So
	 * styleable23Index13 and styleable57[0] both read 2130969382, even though styleable57 has no
	 * index constants of its own.
	 */
	public static final int[] styleable57 = new int[] { 2130969382, 2130969383, 2130969384, 2130969508, 2130969510, 2130969511, 2130969514 };
	public static final int[] styleable58 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968959, 2130969160, 2130969478, 2130969480, 2130969957, 2130969959, 2130969961 };
	public static final int[] styleable59 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968959, 2130969160, 2130969478, 2130969480, 2130969959, 2130969961, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014 };
	public static final int[] styleable60 = new int[] { 2130968959, 2130969037, 2130969160, 2130969261, 2130969480, 2130969523, 2130969529, 2130969530, 2130969531, 2130969532, 2130969719, 2130969959 };
	public static final int[] styleable61 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968959, 2130969160, 2130969478, 2130969480, 2130969959, 2130969961, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013 };
	public static final int[] styleable62 = new int[] { 2130969160, 2130969480, 2130969481, 2130969482, 2130969497, 2130969499, 2130969500, 2130969964, 2130969965, 2130969966, 2130969996, 2130969997, 2130969998 };
	public static final int[] styleable63 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968670, 2130968671, 2130968672, 2130968755, 2130968870, 2130968871, 2130969167, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969352, 2130969429, 2130969436, 2130969443, 2130969448 };
	public static final int[] styleable64 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969013, 2130969021, 2130969438, 2130969695 };
	public static final int[] styleable65 = new int[] { 16842931, 16842996, 16842997, 16843137 };
	public static final int[] styleable66 = new int[] { 2130969213, 2130969217 };
	public static final int[] styleable67 = new int[] { 16843436, 16843437 };
	public static final int[] styleable68 = new int[] { 2130968651, 2130968652, 2130968653, 2130968654 };
	public static final int[] styleable69 = new int[] { 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391 };
	public static final int[] styleable70 = new int[] { 16843296, 2130969714, 2130969715 };
	/**
	 * styleable71 has 21 elements. styleable71Index20 reads the last one, 2130969755.
	 */
	public static final int[] styleable71 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968658, 2130968659, 2130968898, 2130969059, 2130969194, 2130969196, 2130969197, 2130969198, 2130969200, 2130969201, 2130969608, 2130969662, 2130969665, 2130969754, 2130969755 };
	public static final int[] styleable72 = new int[] { 2130968759, 2130969650, 2130969718 };
	/**
	 * Worked example: styleable73Index9 reads 2130970027, the largest value in this array.
	 */
	public static final int[] styleable73 = new int[] { 16843277, 2130968982, 2130968983, 2130968984, 2130968985, 2130969493, 2130969586, 2130970025, 2130970026, 2130970027 };
	public static final int[] styleable74 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969230, 2130969243, 2130969244, 2130969251, 2130969252, 2130969256 };
	/**
	 * styleable75 has 13 elements. Its positions 8 through 10 hold 2130969608, 2130969662 and
	 * 2130969665, and none of those positions has a constant.
	 */
	public static final int[] styleable75 = new int[] { 16843237, 2130968739, 2130968761, 2130968763, 2130968764, 2130968765, 2130968766, 2130969608, 2130969662, 2130969665, 2130969746, 2130969754, 2130969755 };
	public static final int[] styleable76 = new int[] { 2130968733, 2130968754, 2130969972 };
	public static final int[] styleable77 = new int[] { 2130969014, 2130969019, 2130969020, 2130969022, 2130969269 };
	public static final int[] styleable78 = new int[] { 2130968733, 2130969972 };
	public static final int[] styleable79 = new int[] { 2130969662, 2130969665 };
	/**
	 * styleable80 begins with 16843958, whereas styleable81 on the next line begins with 16842804.
	 * Their tails are identical.
	 */
	public static final int[] styleable80 = new int[] { 16843958, 16844159, 2130969357 };
	public static final int[] styleable81 = new int[] { 16842804, 16844159, 2130969357 };
	public static final int[] styleable82 = new int[] { 2130968803, 2130969262 };
	public static final int[] styleable83 = new int[] { 2130969376, 2130969378, 2130969487, 2130969766, 2130969910 };
	public static final int[] styleable84 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	public static final int[] styleable85 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968874, 2130969200, 2130969201, 2130969496, 2130969689, 2130969931 };
	public static final int[] styleable86 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969570, 2130969759};
	public static final int[] styleable87 = new int[] {2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454};
	public static final int[] styleable88 = new int[] {2130968629, 2130968630, 2130969037, 2130969477, 2130969479, 2130969523, 2130969579, 2130969580, 2130969581, 2130969959};
	public static final int[] styleable89 = new int[] {2130969498, 2130969501};
	public static final int[] styleable90 = new int[] {2130968635, 2130968958, 2130969271, 2130969455, 2130969478, 2130969698};
	public static final int[] styleable91 = new int[] {2130968986, 2130969272};
	public static final int[] styleable92 = new int[] {2130969819, 2130969820, 2130969821};
	public static final int[] styleable93 = new int[] {16843093, 16843097, 16843173, 2130969381, 2130969662};
	/**
	 * Worked example: styleable94Index13 reads 2130969439, the last of its 14 elements.
	 */
	public static final int[] styleable94 = new int[] {2130968658, 2130969059, 2130969228, 2130969229, 2130969235, 2130969236, 2130969240, 2130969241, 2130969242, 2130969254, 2130969255, 2130969256, 2130969267, 2130969439};
	public static final int[] styleable95 = new int[] {2130969171, 2130969238, 2130969440, 2130969508, 2130969514};
	public static final int[] styleable96 = new int[] {16842931, 16842964, 16842973, 16843039, 2130968699, 2130969019, 2130969020, 2130969049, 2130969059, 2130969171, 2130969229, 2130969232, 2130969234, 2130969235, 2130969236, 2130969237, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969253, 2130969256, 2130969257, 2130969439, 2130969662, 2130969665, 2130969760, 2130969761, 2130969762, 2130969763, 2130969943};
	public static final int[] styleable97 = new int[] {2130968798, 2130969818};
	public static final int[] styleable98 = new int[] {2130968640, 2130969033, 2130969034, 2130969035, 2130969356, 2130969424, 2130969435, 2130969483, 2130969491, 2130969503, 2130969609, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969944, 2130969945, 2130969946};
	public static final int[] styleable99 = new int[] {16843126, 16843465, 2130969505};
	public static final int[] styleable100 = new int[] {2130969743};
	public static final int[] styleable101 = new int[] {16842972, 16843551, 2130969314, 2130969478, 2130969999};
	public static final int[] styleable102 = new int[] {2130969414};
	public static final int[] styleable103 = new int[] {2130969445, 2130969991};
	public static final int[] styleable104 = new int[] {2130969507, 2130969513};
	public static final int[] styleable105 = new int[] {16842948, 16842987, 16842993, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969273, 2130969606, 2130969724, 2130969735};
	public static final int[] styleable106 = new int[] {2130969223};
	public static final int[] styleable107 = new int[] {2130968680};
	public static final int[] styleable108 = new int[] {16842970, 16843039, 16843296, 16843364, 2130968805, 2130968865, 2130968987, 2130969163, 2130969202, 2130969270, 2130969582, 2130969583, 2130969643, 2130969644, 2130969764, 2130969773, 2130970000};
	public static final int[] styleable109 = new int[] {2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904};
	/**
	 * styleable110 positions 7 and 8 hold 2130969662 and 2130969665. These are the two positions
	 * that have no index constant.
	 */
	public static final int[] styleable110 = new int[] {2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130969662, 2130969665, 2130969754, 2130969755};
	/**
	 * styleable111 has 22 elements. styleable111Index21 reads 2130969953, and position 1, which
	 * has no constant, holds 16842788.
	 */
	public static final int[] styleable111 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130969168, 2130969169, 2130969265, 2130969266, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969899, 2130969900, 2130969901, 2130969905, 2130969949, 2130969950, 2130969951, 2130969953};
	public static final int[] styleable112 = new int[] {2130969721, 2130969722, 2130969723};
	public static final int[] styleable113 = new int[] {16843039, 2130968612, 2130968632, 2130968655, 2130968658, 2130968659, 2130969059, 2130969425};
	public static final int[] styleable114 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969565};
	public static final int[] styleable115 = new int[] {16842960, 2130968872};
	public static final int[] styleable116 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] styleable117 = new int[] {16843161};
	public static final int[] styleable118 = new int[] {2130968988};
	public static final int[] styleable119 = new int[] {16843044, 16843045, 16843074, 2130969699, 2130969728, 2130969786, 2130969787, 2130969789, 2130969896, 2130969897, 2130969898, 2130969948, 2130969955, 2130969956};
	public static final int[] styleable120 = new int[] {2130969972};
	public static final int[] styleable121 = new int[] {16842754, 16842994, 16843087};
	/**
	 * Values 2130969790 through 2130969811 fill positions 0 through 21. After that, the values
	 * skip 2130969812 and 2130969814, but the positions do not. So styleable122Index23 reads
	 * 2130969815, not 2130969813, and subtracting the first value gives the position only up to
	 * index 21.
	 */
	public static final int[] styleable122 = new int[] {2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969813, 2130969815, 2130969816, 2130969817};
	/**
	 * styleable123Index12 reads 2130969147, the first higher-range value, and styleable123Index14
	 * reads 2130969823.
	 */
	public static final int[] styleable123 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969147, 2130969156, 2130969823, 2130969878};
	public static final int[] styleable124 = new int[] {2130969873};
	/**
	 * styleable125 holds 67 values. Worked examples: styleable125Index59 reads 2130969737, and
	 * styleable125Index66 reads 2130969772, the last element.
	 */
	public static final int[] styleable125 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969081, 2130969082, 2130969085, 2130969173, 2130969174, 2130969175, 2130969176, 2130969185, 2130969186, 2130969187, 2130969188, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969555, 2130969556, 2130969557, 2130969567, 2130969568, 2130969569, 2130969662, 2130969665, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969770, 2130969771, 2130969772};
	public static final int[] styleable126 = new int[] {16842804, 2130969072, 2130969073};
	public static final int[] styleable127 = new int[] {16842927, 16843072, 2130968723, 2130968813, 2130968814, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130969375, 2130969377, 2130969426, 2130969439, 2130969485, 2130969486, 2130969565, 2130969765, 2130969767, 2130969768, 2130969909, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969921, 2130969922};
	/**
	 * All eight elements of styleable128 have constants. The last one, 2130968658, is the only
	 * higher-range value in this array.
	 */
	public static final int[] styleable128 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968658};
	public static final int[] styleable129 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969957};
	public static final int[] styleable130 = new int[] {16842960, 2130968647, 2130968868, 2130968869, 2130969054, 2130969272, 2130969475, 2130969523, 2130969736, 2130969958, 2130969960};
	public static final int[] styleable131 = new int[] {2130968872, 2130969600, 2130969601, 2130969602, 2130969603};
	public static final int[] styleable132 = new int[] {16842752, 16842970, 2130969509, 2130969512, 2130969888};
	public static final int[] styleable133 = new int[] {16842964, 2130968658, 2130968659};
	public static final int[] styleable134 = new int[] {16842948};
	/**
	 * styleable135 is the last array. No index constant names it, and nothing follows it in the
	 * class.
	 */
	public static final int[] styleable135 = new int[] {16842960, 16842994, 16842995};

	
}
