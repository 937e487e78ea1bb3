package com.zaltavia.tvncpro.records;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class ExtendedRecord extends Message {

  protected int valueOne = -1;
  protected int valueTwo = -1;
  protected int valueThree = -1;
  protected int valueFour = -1;
  protected int valueFive = -1;
  protected int valueSix = -1;
  protected int valueSeven = -1;
  protected int valueEight = -1;
  protected int valueNine = -1;

  protected String textOne = null;
  protected String textTwo = null;
  protected String textThree = null;
  protected String textFour = null;
  protected String textFive = null;
  protected String textSix = null;
  protected String textSeven = null;
  protected String textEight = null;
  protected String textNine = null;
  protected String textTen = null;
  protected String textEleven = null;

  private static final String[] labels;

  public ExtendedRecord() {
    super();
    valueOne = -1;
    valueTwo = -1;
    valueThree = -1;
    valueFour = -1;
    valueFive = -1;
    valueSix = -1;
    valueSeven = -1;
    valueEight = -1;
    valueNine = -1;
    textOne = null;
    textTwo = null;
    textThree = null;
    textFour = null;
    textFive = null;
    textSix = null;
    textSeven = null;
    textEight = null;
    textNine = null;
    textTen = null;
    textEleven = null;
  }

  public int getValueOne() {
    return valueOne;
  }

  public void setValueOne(int valueOne) {
    this.valueOne = valueOne;
  }

  public int getValueTwo() {
    return valueTwo;
  }

  public void setValueTwo(int valueTwo) {
    this.valueTwo = valueTwo;
  }

  public int getValueThree() {
    return valueThree;
  }

  public void setValueThree(int valueThree) {
    this.valueThree = valueThree;
  }

  public int getValueFour() {
    return valueFour;
  }

  public void setValueFour(int valueFour) {
    this.valueFour = valueFour;
  }

  public int getValueFive() {
    return valueFive;
  }

  public void setValueFive(int valueFive) {
    this.valueFive = valueFive;
  }

  public int getValueSix() {
    return valueSix;
  }

  public void setValueSix(int valueSix) {
    this.valueSix = valueSix;
  }

  public int getValueSeven() {
    return valueSeven;
  }

  public void setValueSeven(int valueSeven) {
    this.valueSeven = valueSeven;
  }

  public int getValueEight() {
    return valueEight;
  }

  public void setValueEight(int valueEight) {
    this.valueEight = valueEight;
  }

  public int getValueNine() {
    return valueNine;
  }

  public void setValueNine(int valueNine) {
    this.valueNine = valueNine;
  }

  public String getTextOne() {
    return textOne;
  }

  public void setTextOne(String textOne) {
    this.textOne = textOne;
  }

  public String getTextTwo() {
    return textTwo;
  }

  public void setTextTwo(String textTwo) {
    this.textTwo = textTwo;
  }

  public String getTextThree() {
    return textThree;
  }

  public void setTextThree(String textThree) {
    this.textThree = textThree;
  }

  public String getTextFour() {
    return textFour;
  }

  public void setTextFour(String textFour) {
    this.textFour = textFour;
  }

  public String getTextFive() {
    return textFive;
  }

  public void setTextFive(String textFive) {
    this.textFive = textFive;
  }

  public String getTextSix() {
    return textSix;
  }

  public void setTextSix(String textSix) {
    this.textSix = textSix;
  }

  public String getTextSeven() {
    return textSeven;
  }

  public void setTextSeven(String textSeven) {
    this.textSeven = textSeven;
  }

  public String getTextEight() {
    return textEight;
  }

  public void setTextEight(String textEight) {
    this.textEight = textEight;
  }

  public String getTextNine() {
    return textNine;
  }

  public void setTextNine(String textNine) {
    this.textNine = textNine;
  }

  public String getTextTen() {
    return textTen;
  }

  public void setTextTen(String textTen) {
    this.textTen = textTen;
  }

  public String getTextEleven() {
    return textEleven;
  }

  public void setTextEleven(String textEleven) {
    this.textEleven = textEleven;
  }

  @Override
  public int computeSize() {
    /* valueOne to valueNine *4 (36), plus terminators size (+11) */
    length = 36;
    if (textOne != null)
      length += textOne.length();
    length++;
    if (textTwo != null)
      length += textTwo.length();
    length++;
    if (textThree != null)
      length += textThree.length();
    length++;
    if (textFour != null)
      length += textFour.length();
    length++;
    if (textFive != null)
      length += textFive.length();
    length++;
    if (textSix != null)
      length += textSix.length();
    length++;
    if (textSeven != null)
      length += textSeven.length();
    length++;
    if (textEight != null)
      length += textEight.length();
    length++;
    if (textNine != null)
      length += textNine.length();
    length++;
    if (textTen != null)
      length += textTen.length();
    length++;
    if (textEleven != null)
      length += textEleven.length();
    length++;
    return length;
  }

  @Override
  public void writeTo(DataOutputStream output) throws IOException {
    try {
      computeSize();
      output.writeInt(valueOne);
      output.writeInt(valueTwo);
      output.writeInt(valueThree);
      output.writeInt(valueFour);
      output.writeInt(valueFive);
      output.writeInt(valueSix);
      output.writeInt(valueSeven);
      output.writeInt(valueEight);
      output.writeInt(valueNine);
      if (textOne != null)
        output.writeBytes(textOne);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textTwo != null)
        output.writeBytes(textTwo);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textThree != null)
        output.writeBytes(textThree);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textFour != null)
        output.writeBytes(textFour);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textFive != null)
        output.writeBytes(textFive);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textSix != null)
        output.writeBytes(textSix);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textSeven != null)
        output.writeBytes(textSeven);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textEight != null)
        output.writeBytes(textEight);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textNine != null)
        output.writeBytes(textNine);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textTen != null)
        output.writeBytes(textTen);
    }
    catch (IOException exception) {
      throw exception;
    }
    try {
      output.writeByte(0);
      if (textEleven != null)
        output.writeBytes(textEleven);
    }
    catch (IOException exception) {
      throw exception;
    }
    output.writeByte(0);
  }

  @Override
  public String toString() {
    return labels[17]+super.toString()+"\n"+labels[12]+
      valueOne+labels[6]+valueTwo+labels[5]+valueThree+"\n"+labels[15]+
      valueFour+labels[10]+valueFive+labels[1]+valueSix+labels[0]+
      valueSeven+"\n"+labels[11]+textOne+labels[3]+textTwo+"\n"+
      labels[16]+textThree+"\n"+labels[7]+textFour+"\n"+labels[13]+
      textFive+"\n"+labels[9]+textSix+"\n"+labels[2]+textSeven+"\n"+
      labels[4]+textEight+"\n"+labels[8]+textNine+labels[14];
  }

  // Labels are stored XOR-masked and unmasked once when the class loads.
  static {
    labels = new String[] {
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask("")
    };
  }

  private static String unmask(String masked) {
    char[] chars = masked.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      int key;
      switch (n % 5) {
        case 0: key = 78; break;
        case 1: key = 99; break;
        case 2: key = 29; break;
        case 3: key = 70; break;
        default: key = 19; break;
      }
      chars[n] = (char) (chars[n] ^ key);
    }
    return new String(chars).intern();
  }

}
