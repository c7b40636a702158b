/*
 * Plain holder of five package-visible string fields, each starting empty.
 */
package com.info.lingosmio.TestSeries;

public class ResultDataModel {
	String question = "", rightAnswer2 = "", rightAnswer = "", yourAns = "",
			flag = "";

}
