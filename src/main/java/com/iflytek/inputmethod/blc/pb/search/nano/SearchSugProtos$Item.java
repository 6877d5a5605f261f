/*
 * Holds one search hit's action string and converts it to and from protobuf bytes, writing field 1
 * only when it is non-empty. mergeFrom reads until tag 0 or a field it cannot skip, so a hit sent
 * without field 1 reads back as "".
 */
package com.iflytek.inputmethod.blc.pb.search.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;

/**
 * One hit of a search suggestion request: what acting on it opens (1), for a sticker search the
 * sticker's address. "" means absent.
 */
public final class SearchSugProtos$Item
  extends MessageNano
{
  public String actionparam;

  public SearchSugProtos$Item()
  {
    clear();
  }

  public SearchSugProtos$Item clear()
  {
    this.actionparam = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    if (!this.actionparam.equals("")) {
      paramCodedWriter.writeString(1, this.actionparam);
    }
    super.writeTo(paramCodedWriter);
  }

  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (!this.actionparam.equals("")) {
      i += CodedWriter.computeStringSize(1, this.actionparam);
    }
    return i;
  }

  @Override
  public SearchSugProtos$Item mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0:
        return this;
      case 10:
        // Tag 10 is field 1 as a length-delimited string; a hit that carries it twice keeps the
        // second value.
        this.actionparam = paramCodedReader.readString();
        break;
      default:
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }
}
