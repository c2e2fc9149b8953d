/*
 * Declares an empty public class with no fields or methods.
 */
package com.priralio.abel;

public class CExamQuestions {

}
