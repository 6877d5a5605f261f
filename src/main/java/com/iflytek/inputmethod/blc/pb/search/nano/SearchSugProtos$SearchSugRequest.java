/*
 * Builds and parses the suggestion request body in protobuf form. The optional header nests as
 * length-delimited field 1, the search type is a varint sent only when non-zero, and the keyword
 * is a string sent only when non-empty. computeSerializedSize counts the same three cases.
 * mergeFrom fills the header in place, and parseFrom starts from a cleared instance.
 */
package com.iflytek.inputmethod.blc.pb.search.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonRequest;

/**
 * The search suggestion request (SearchSugController): the common header (1), the kind of search
 * (2, 4 stickers) and the keyword (3). "" means absent.
 */
public final class SearchSugProtos$SearchSugRequest
  extends MessageNano
{
  public CommonProtos$CommonRequest base;
  public int type;
  public String keyword;

  public SearchSugProtos$SearchSugRequest()
  {
    clear();
  }

  public SearchSugProtos$SearchSugRequest clear()
  {
    this.base = null;
    this.type = 0;
    this.keyword = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    if (this.base != null) {
      paramCodedWriter.writeMessage(1, this.base);
    }
    // Type 0 is the default and is never sent; type 4 costs 2 bytes, tag 16 and the value 4.
    if (this.type != 0) {
      paramCodedWriter.writeInt32(2, this.type);
    }
    if (!this.keyword.equals("")) {
      paramCodedWriter.writeString(3, this.keyword);
    }
    super.writeTo(paramCodedWriter);
  }

  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (this.base != null) {
      i += CodedWriter.computeMessageSize(1, this.base);
    }
    if (this.type != 0) {
      i += CodedWriter.computeInt32Size(2, this.type);
    }
    if (!this.keyword.equals("")) {
      i += CodedWriter.computeStringSize(3, this.keyword);
    }
    return i;
  }

  @Override
  public SearchSugProtos$SearchSugRequest mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0:
        return this;
      case 10:
        // The header is created on the first field 1 and reused after that, so repeated headers
        // merge field by field.
        if (this.base == null) {
          this.base = new CommonProtos$CommonRequest();
        }
        paramCodedReader.readMessage(this.base);
        break;
      // 16 is field 2 with wire type 0, a varint, while 26 is field 3 as a length-delimited
      // string.
      case 16:
        this.type = paramCodedReader.readInt32();
        break;
      case 26:
        this.keyword = paramCodedReader.readString();
        break;
      default:
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }

  public static SearchSugProtos$SearchSugRequest parseFrom(byte[] paramArrayOfByte)
  {
    return MessageNano.mergeFrom(new SearchSugProtos$SearchSugRequest(), paramArrayOfByte);
  }
}
