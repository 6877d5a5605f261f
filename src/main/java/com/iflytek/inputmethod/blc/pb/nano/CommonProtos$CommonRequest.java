/*
 * Holds the five header strings of a request and converts them to and from protobuf wire bytes.
 * clear resets every field to "" and marks the size cache stale. writeTo and computeSerializedSize
 * handle only the non-empty fields, in field order, and mergeFrom reads tagged fields back until
 * it stops. computeSerializedSize has to count exactly what writeTo writes, because an enclosing
 * plugin or search request uses that size as this header's length prefix.
 */
package com.iflytek.inputmethod.blc.pb.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;

/**
 * Common header of the BLC protobuf requests (field 1 of each request): the client's version,
 * channel, unique key and user agent, numbered 1 to 4, and an optional session id (5). "" means
 * absent.
 */
public final class CommonProtos$CommonRequest
  extends MessageNano
{
  public String version;
  public String df;
  public String uid;
  public String ua;
  public String sid;
  
  public CommonProtos$CommonRequest()
  {
    clear();
  }
  
  public CommonProtos$CommonRequest clear()
  {
    this.version = "";
    this.df = "";
    this.uid = "";
    this.ua = "";
    this.sid = "";
    // -1 tells MessageNano that the cached serialized size is unknown, so the next cached-size
    // query recomputes it instead of reusing an old value.
    this.cachedSize = -1;
    return this;
  }
  
  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    // An empty string is not written at all, so a reader leaves that field at its cleared value
    // ""; every field must be non-null here, or equals throws NullPointerException.
    if (!this.version.equals("")) {
      paramCodedWriter.writeString(1, this.version);
    }
    if (!this.df.equals("")) {
      paramCodedWriter.writeString(2, this.df);
    }
    if (!this.uid.equals("")) {
      paramCodedWriter.writeString(3, this.uid);
    }
    if (!this.ua.equals("")) {
      paramCodedWriter.writeString(4, this.ua);
    }
    if (!this.sid.equals("")) {
      paramCodedWriter.writeString(5, this.sid);
    }
    super.writeTo(paramCodedWriter);
  }
  
  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (!this.version.equals("")) {
      i += CodedWriter.computeStringSize(1, this.version);
    }
    if (!this.df.equals("")) {
      i += CodedWriter.computeStringSize(2, this.df);
    }
    if (!this.uid.equals("")) {
      i += CodedWriter.computeStringSize(3, this.uid);
    }
    if (!this.ua.equals("")) {
      i += CodedWriter.computeStringSize(4, this.ua);
    }
    if (!this.sid.equals("")) {
      i += CodedWriter.computeStringSize(5, this.sid);
    }
    return i;
  }
  
  @Override
  public CommonProtos$CommonRequest mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0: 
        return this;
      // A tag is the field number times 8 plus wire type 2 for length-delimited strings: 10 is
      // field 1, 18 field 2, and so on up to 42 for field 5. A field met twice keeps the later
      // value.
      case 10: 
        this.version = paramCodedReader.readString();
        break;
      case 18: 
        this.df = paramCodedReader.readString();
        break;
      case 26: 
        this.uid = paramCodedReader.readString();
        break;
      case 34: 
        this.ua = paramCodedReader.readString();
        break;
      case 42: 
        this.sid = paramCodedReader.readString();
        break;
      // Any other tag goes to the skipper; while it succeeds the loop goes on, and once it returns
      // false parsing stops and keeps the fields already read.
      default: 
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }
}
